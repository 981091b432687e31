/*
 * ListIterator over a MappedList or MappedListView that passes each element through the owning
 * list's mapper. Mode 0 selects MappedList and any other mode selects MappedListView. hasPrevious,
 * nextIndex and previousIndex cast the inherited i to ListIterator and forward to it. previous
 * maps its element through a. add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformingListIterator extends b52 implements ListIterator {
    public final int mode;
    public final AbstractList source;

    /**
     * The mode must match the concrete type of source, because a casts source by mode and a
     * mismatch throws ClassCastException.
     */
    public TransformingListIterator(AbstractList source, ListIterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object a(Object from) {
        int i = this.mode;
        AbstractList list = this.source;
        switch (i) {
            case 0:
                return ((MappedList) list).mapper.apply(from);
            default:
                return ((MappedListView) list).mapper.apply(from);
        }
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        ListIterator iterator = (ListIterator) i;
        return iterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        ListIterator iterator = (ListIterator) i;
        return iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        ListIterator iterator = (ListIterator) i;
        // Backward traversal applies the same mapping as forward traversal, so both directions
        // yield transformed elements.
        return a(iterator.previous());
    }

    @Override
    public final int previousIndex() {
        ListIterator iterator = (ListIterator) i;
        return iterator.previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
