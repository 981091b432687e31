package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The short name callers use for kotlin's list helpers (CollectionsKt).
 */
public final class hs {
    private hs() {
    }

    /** listOf: a read-only list of the given elements. */
    @SafeVarargs
    public static <T> List<T> P(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** lastIndex: the index of the last element, -1 for an empty list. */
    public static int O(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
