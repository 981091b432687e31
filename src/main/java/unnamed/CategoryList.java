package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Mutable list built by the list helpers (categories, dates, labels). */
public final class CategoryList<E> extends ArrayList<E> {
    public CategoryList() {
    }

    public CategoryList(int capacity) {
        super(capacity);
    }

    public CategoryList(Collection<? extends E> items) {
        super(items);
    }
}
