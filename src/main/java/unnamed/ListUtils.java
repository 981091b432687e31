/*
 * Static forwards to the Kotlin collection helpers, many under several names that behave alike.
 * Nothing here keeps state. Each method's empty, null and out-of-range behaviour is that of the
 * Kotlin function it calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Facade over kotlin.collections (CollectionsKt, ArraysKt, SetsKt, MapsKt) under the names the
 * compiled Kotlin call sites use. CollectionUtils, CollectionUtils3, ArrayUtils,
 * MapUtils and ya1 extend it. Where a call site puts a count or index first, the argument order is
 * the call site's.
 */
public class ListUtils {
    protected ListUtils() {
    }

    // joinToString$default: the mask marks the arguments left at their defaults
    // (1 separator, 2 prefix, 4 postfix, 32 transform; limit and truncated are always default).
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1 transform, int mask) {
        // limit -1 means no truncation, so "..." is never used. Example: items [a, b], separator
        // "|" and mask 6 give "a|b". A null transform prints each element's toString.
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> String join(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                  CharSequence postfix, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static <T> String e0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                CharSequence postfix, Function1 transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    /**
     * Throws NoSuchElementException on an empty list, and so does last. The OrNull forms return
     * null instead.
     */
    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T firstItem(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> T lastItem(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * The index comes before the list here, and any index outside 0..size-1, negatives included,
     * gives null.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T itemAtOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Returns -1 when the element is absent, using equals.
     */
    public static <T> int indexOf(List<? extends T> list, T element) {
        return CollectionsKt.indexOf(list, element);
    }

    /**
     * Returns a new list and leaves items unchanged. The sort is stable, so elements that compare
     * equal keep their input order.
     */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** sortedBy compiles to sortedWith over the compareBy comparator. */
    public static <T> List<T> sortedBy(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /**
     * The set keeps first-seen iteration order, and duplicates after the first are dropped.
     */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> CategoryList<T> toCategoryList(Iterable<? extends T> items) {
        return new CategoryList<>(CollectionsKt.toList(items));
    }

    /**
     * A fresh ArrayList, so later changes to it do not touch items.
     */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    /**
     * A read-only view, not a copy: later changes to the underlying list show through it.
     */
    public static <T> List<T> unmodifiable(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }

    /**
     * Keeps the first occurrence of each equal element, in order.
     */
    public static <T> List<T> distinct(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    /**
     * A negative n throws IllegalArgumentException. An n past the end gives an empty list, while
     * take with such an n gives a copy of everything.
     */
    public static <T> List<T> drop(Iterable<? extends T> items, int n) {
        return CollectionsKt.drop(items, n);
    }

    public static <T> List<T> Y(Iterable<? extends T> items, int n) {
        return CollectionsKt.drop(items, n);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static <T> List<T> plus(Collection<? extends T> items, Iterable<? extends T> more) {
        return CollectionsKt.plus(items, more);
    }

    public static <T> ArrayList<T> concat(Collection<? extends T> items, Iterable<? extends T> more) {
        return new ArrayList<>(CollectionsKt.plus(items, more));
    }

    /**
     * size must be positive. The last chunk may be shorter: 5 items with size 2 give
     * [[1,2],[3,4],[5]].
     */
    public static <T> ArrayList<List<T>> chunked(int size, Iterable<? extends T> items) {
        return new ArrayList<>(CollectionsKt.chunked(items, size));
    }

    /**
     * null for an empty iterable. Otherwise the elements are compared by compareTo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Comparable maxOrNull(Iterable items) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) items);
    }

    /**
     * Backed by the given array, so its size is fixed.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> List<T> arrayToList(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> List<T> P(T... items) {
        return CollectionsKt.listOf(items);
    }

    /**
     * Null arguments are skipped, and an all-null call gives an empty list.
     */
    @SafeVarargs
    public static <T> List<T> listOfNotNull(T... items) {
        return CollectionsKt.listOfNotNull(items);
    }

    @SafeVarargs
    public static <T> List<T> filterNotNull(T... items) {
        return ArraysKt.filterNotNull(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toMutableList(T... items) {
        return CollectionsKt.arrayListOf(items);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        return SetsKt.setOf(items);
    }

    @SafeVarargs
    public static <T> Set<T> toSet(T... items) {
        return ArraysKt.toSet(items);
    }

    /**
     * size - 1, so an empty list gives -1.
     */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int O(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * 0..size-1, which is an empty range for an empty collection.
     */
    public static IntRange indices(Collection<?> items) {
        return CollectionsKt.getIndices(items);
    }

    /**
     * Both throw ArithmeticException. They exist for counting loops whose int index has
     * overflowed.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    /** Initial capacity for a list built from items: their size, or 10 when unknown. */
    public static int collectionSizeOrDefault(Iterable<?> items) {
        // A Collection gives its size, and any other Iterable gives 10, since it cannot be sized
        // without iterating.
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int defaultSize(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int collectionSize(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int sizeOf(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int capacityFor(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int initialCapacity(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int T(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap((Iterable<Pair<Object, Object>>) pairs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf((Pair<Object, Object>[]) pairs);
    }

    /**
     * HashMap capacity that holds expectedSize entries at load factor 0.75 without rehashing. For
     * example, 2 gives 3 and 6 gives (int)(6 / 0.75 + 1) = 9.
     */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int S(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
