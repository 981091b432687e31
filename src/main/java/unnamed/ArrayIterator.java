/*
 * Walks one of three sources with a single cursor, position, which counts the elements already
 * returned: kind 0 reads a ListBase by index, kind 1 an Object array, and any other kind the
 * children of a ViewGroup. hasNext reads the source's current size on every call. next moves
 * position past the element it returns. remove works only for view groups, where it deletes the
 * child just returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a read-only list (kind 0), an array (kind 1) or the children of a view group
 * (any other kind).
 */
public class ArrayIterator implements Iterator, IndexedMarker {
    public int position;
    public final int kind;
    public final Object source;

    public ArrayIterator(Object[] source) {
        this.kind = 1;
        // getClass throws NullPointerException for a null array, so a null source fails here and
        // not on first use.
        source.getClass();
        this.source = source;
    }

    /**
     * The kind is not checked against the source's type; a mismatch surfaces as ClassCastException
     * on the first hasNext or next.
     */
    public ArrayIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return this.position < ((ListBase) source).getSize();
            case 1:
                return this.position < ((Object[]) source).length;
            default:
                return this.position < ((ViewGroup) source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    Object source = this.source;
                    int i2 = this.position;
                    this.position = i2 + 1;
                    return ((ListBase) source).get(i2);
                }
                ThrowHelper.throwNoSuchElement();
                return null;
            case 1:
                try {
                    Object[] array = (Object[]) this.source;
                    int i = this.position++;
                    return array[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoing the increment keeps position at the length after a failed call: with
                    // length 2 and position 2, position goes to 3, reading index 2 fails, and
                    // position returns to 2.
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                int intParam = this.position;
                this.position = intParam + 1;
                View view = ((ViewGroup) this.source).getChildAt(intParam);
                if (view != null) {
                    return view;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ((ViewGroup) this.source).removeViewAt(--this.position);
                return;
        }
    }
}
