package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name for the kotlin.collections facade ListUtils; here asList is listOf. */
public final class CollectionUtils extends ListUtils {
    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return CollectionsKt.listOf(items);
    }
}
