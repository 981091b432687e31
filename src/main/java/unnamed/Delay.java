package unnamed;

/**
 * buildList's builder under the names the call sites use: the list is a CategoryList, filled and
 * then handed on as it is. ListBuilders and CoroutineUtilsKt delegate here.
 */
public final class Delay extends ListUtils {
    private Delay() {
    }

    public static <E> CategoryList<E> toMutableList() {
        return new CategoryList<>();
    }

    public static <E> CategoryList<E> createList() {
        return new CategoryList<>();
    }

    public static <E> CategoryList<E> toImmutable(CategoryList<E> builder) {
        return builder;
    }

    public static <E> CategoryList<E> freeze(CategoryList<E> builder) {
        return builder;
    }
}
