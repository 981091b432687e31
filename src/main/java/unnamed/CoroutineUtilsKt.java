package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Single-element lists (CollectionsKt.listOf) and the "Label (count)" texts of the catalogue paths. */
public final class CoroutineUtilsKt {
    private CoroutineUtilsKt() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    /** "Series (120)", or the bare label while the count is unknown. */
    public static String withCount(String label, Integer count) {
        return count == null ? label : label + " (" + count + ")";
    }

    public static String formatCount(String label, Integer count) {
        return withCount(label, count);
    }
}
