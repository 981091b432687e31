/*
 * Read-only ListIterator that shows a ReversibleList back to front by running the source list's
 * own iterator the other way. Each forward call maps to a backward one and vice versa, and indices
 * are mirrored around lastIndex. Every mutating method throws.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Read-only iterator over a ReversibleList in reversed mode: it walks listIterator, an
 * iterator over the source list, backwards. Position index of the reversed view is position
 * size - index of the source.
 */
public class IndexedIterator implements ListIterator {
    public final ListIterator listIterator;
    private final int lastIndex;

    public IndexedIterator(ReversibleList list, int index) {
        int size = list.size();
        // index may equal size, which leaves the cursor after the last reversed element, as
        // List.listIterator allows.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
        }
        this.lastIndex = size - 1;
        // Example: with size 5 and index 0 the source cursor starts at 5, so the first next()
        // returns source element 4, the first element of the reversed view.
        this.listIterator = ((List) list.source).listIterator(size - index);
    }

    @Override
    public boolean hasNext() {
        return listIterator.hasPrevious();
    }

    @Override
    public boolean hasPrevious() {
        return listIterator.hasNext();
    }

    @Override
    public Object next() {
        return listIterator.previous();
    }

    @Override
    public Object previous() {
        return listIterator.next();
    }

    @Override
    public int nextIndex() {
        // In that example the source previousIndex is 4 and lastIndex is 4, so nextIndex is 4 - 4
        // = 0.
        return lastIndex - listIterator.previousIndex();
    }

    @Override
    public int previousIndex() {
        return lastIndex - listIterator.nextIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
