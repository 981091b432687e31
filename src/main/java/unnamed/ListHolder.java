/*
 * Wraps a list as an ImmutableList copy, with EMPTY as a shared instance that holds no items.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ListHolder {
    public static final ListHolder EMPTY;
    public final ImmutableList items;

    static {
        ImmutableList emptyItems = ImmutableList.of();
        ListHolder created = new ListHolder(ImmutableList.of());
        EMPTY = created;
    }

    public ListHolder(final List list) {
        // copyOf detaches items from later changes to the caller's list.
        this.items = ImmutableList.copyOf(list);
    }

    static {
        Constants.verify(0);
        Constants.verify(1);
    }
}
