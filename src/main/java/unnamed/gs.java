/*
 * Static helpers that each forward to one kotlin.collections.CollectionsKt function and return its
 * result unchanged, alongside the members inherited from ListUtils.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under its obfuscated member names (e0 comes from ListUtils). */
public final class gs extends ListUtils {
    private gs() {
    }

    public static <T> boolean X(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }

    /**
     * Throws NoSuchElementException on an empty list; a0 returns null instead.
     */
    public static <T> T Z(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T a0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * Takes the index first and returns null out of range: index 3 of a three-element list gives
     * null.
     */
    public static <T> T b0(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Throws NoSuchElementException on an empty list.
     */
    public static <T> T f0(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    @SuppressWarnings("rawtypes")
    public static Comparable h0(Iterable items) {
        return maxOrNull(items);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List l0(Iterable items) {
        // Unchecked cast: the elements must be mutually Comparable, or sorting throws
        // ClassCastException.
        return CollectionsKt.sorted((Iterable<Comparable>) items);
    }

    public static <T> List<T> m0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /**
     * Returns at most n items, or all of them when n exceeds the count; a negative n throws
     * IllegalArgumentException.
     */
    public static <T> List<T> n0(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static <T> List<T> q0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> s0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
