package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** buildList's builder (CollectionsKt.createListBuilder / build) under the names the call sites use. */
public final class Delay extends ListUtils {
    private Delay() {
    }

    public static <E> List<E> toMutableList() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> createList() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> toImmutable(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static <E> List<E> freeze(List<E> builder) {
        return CollectionsKt.build(builder);
    }
}
