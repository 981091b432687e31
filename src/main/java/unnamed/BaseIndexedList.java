/*
 * Abstract list base whose final List remove(int) and size() pass straight to the abstract
 * removeAt and computeSize, so subclasses implement only those two hooks.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class BaseIndexedList extends AbstractList implements List, yq0 {
    public BaseIndexedList() {
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public abstract Object removeAt(int index);

    public BaseIndexedList(int i) {
    }
}
