package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** buildList's builder (CollectionsKt.createListBuilder / build) plus the ListUtils facade. */
public final class ListBuilders extends ListUtils {
    private ListBuilders() {
    }

    public static <E> List<E> create() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        return CollectionsKt.build(builder);
    }
}
