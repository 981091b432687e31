package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Single-element lists (CollectionsKt.listOf), buildList's builder (see Delay) and the "Label (count)" texts of the catalogue paths. */
public final class CoroutineUtilsKt {
    private CoroutineUtilsKt() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <E> CategoryList<E> newList() {
        return Delay.createList();
    }

    public static <E> CategoryList<E> build(CategoryList<E> builder) {
        return Delay.freeze(builder);
    }

    /** "Series (120)", or the bare label while the count is unknown. */
    public static String withCount(String label, Integer count) {
        return count == null ? label : label + " (" + count + ")";
    }

    public static String formatCount(String label, Integer count) {
        return withCount(label, count);
    }
}
