package unnamed;

import java.util.List;

/**
 * EMPTY is a shared instance built from ItemList.EMPTY.
 */
public final class ListHolder {
    public static final ListHolder EMPTY;
    public final Collections2 items;

    static {
        EmptyItemList emptyItems = Collections2.EMPTY;
        ListHolder created = new ListHolder(ItemList.EMPTY);
        EMPTY = created;
    }

    public ListHolder(final List list) {
        this.items = Collections2.copyOf(list);
    }

    static {
        Constants.verify(0);
        Constants.verify(1);
    }
}
