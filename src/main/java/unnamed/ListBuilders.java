package unnamed;

/** buildList's builder (see Delay) plus the ListUtils facade. */
public final class ListBuilders extends ListUtils {
    private ListBuilders() {
    }

    public static <E> CategoryList<E> create() {
        return Delay.createList();
    }

    public static <E> CategoryList<E> build(CategoryList<E> builder) {
        return Delay.freeze(builder);
    }
}
