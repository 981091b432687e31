/*
 * Exposes one key's list in a MultiMap as a List view that writes through to the stored collection
 * and keeps the map's totalSize and key entry in step. A top-level list re-reads the map's
 * collection when its own is empty. It puts its collection back into the map when an add fills it
 * from empty, and drops the key when a removal leaves it empty. A sublist keeps its parent's
 * collection from creation, and refreshDelegate throws ConcurrentModificationException once the
 * parent's collection has been swapped. Example: key "a" holds [x]; remove(x) drops "a", and a
 * later add(y) stores the list under "a" again.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends AbstractCollection implements List {
    /**
     * owner and root refer to the same MultiMap, and the methods use either one for totalSize.
     */
    public final MultiMap owner;
    public final MultiMap root;
    public final Object key;

    public Collection delegate; // Replaced from the map when found empty
    public final WrappedList parent; // null for a top-level list
    /**
     * Snapshot of the parent's collection at creation. refreshDelegate compares it by identity to
     * detect that the parent was repointed.
     */
    public final Collection parentDelegate;

    public WrappedList(MultiMap owner, Object key, List list, WrappedList parent) {
        this.owner = owner;
        this.root = owner;
        this.key = key;
        this.delegate = list;
        this.parent = parent;
        this.parentDelegate = (parent == null) ? null : parent.delegate;
    }

    /**
     * Only the top-level list writes to the map, and it stores its own collection, never a
     * sublist's range.
     */
    public final void putInMap() {
        if (this.parent != null) {
            this.parent.putInMap();
        } else {
            this.root.map.put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        refreshDelegate();
        // Emptiness is checked before adding, because only a list that was empty can be missing
        // from the map and need re-registering.
        boolean stale = this.delegate.isEmpty();
        boolean succ = this.delegate.add(value);
        if (succ) {
            this.root.totalSize++;
            if (stale) {
                putInMap();
            }
        }
        return succ;
    }

    @Override
    public final boolean addAll(int index, Collection source) {
        if (source.isEmpty()) {
            return false;
        }
        // size() refreshes the delegate first. totalSize then changes by the real growth, newSize
        // − prevSize.
        int prevSize = size();
        boolean changed = ((List) this.delegate).addAll(index, source);
        if (changed) {
            int newSize = this.delegate.size();
            this.owner.totalSize += newSize - prevSize;
            if (prevSize == 0) {
                putInMap();
            }
        }
        return changed;
    }

    public final void refreshDelegate() {
        WrappedList parent = this.parent;
        if (parent != null) {
            parent.refreshDelegate();
            // Identity comparison: if the parent now holds any other collection object, this
            // sublist's range no longer belongs to the stored list.
            if (parent.delegate != this.parentDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection newDelegate = (Collection) this.root.map.get(this.key);
            if (newDelegate != null) {
                this.delegate = newDelegate;
            }
        }
    }

    public final void removeIfEmpty() {
        WrappedList parent = this.parent;
        if (parent != null) {
            parent.removeIfEmpty();
        } else {
            // For a sublist this asks the top-level list, so the key is dropped only when the
            // whole stored list is empty, not just the sublist's range.
            if (!this.delegate.isEmpty()) {
                return;
            }
            this.root.map.remove(this.key);
        }
    }

    @Override
    public final void clear() {
        // An empty list is left untouched. Otherwise totalSize drops by the number of elements
        // cleared.
        int oldSize = size();
        if (oldSize == 0) {
            return;
        }
        this.delegate.clear();
        this.root.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object o) {
        refreshDelegate();
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return this.delegate.containsAll(c);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(o);
    }

    @Override
    public final Object get(int index) {
        refreshDelegate();
        return ((List) this.delegate).get(index);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(o);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedIterator(this);
    }

    @Override
    public final int lastIndexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final boolean remove(Object o) {
        refreshDelegate();
        boolean changed = this.delegate.remove(o);
        if (changed) {
            this.root.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int prevSize = size();
        boolean changed = this.delegate.removeAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            this.root.totalSize += newSize - prevSize;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // A null collection throws NullPointerException before anything changes. Unlike removeAll
        // there is no shortcut for an empty argument, so an empty c empties the list.
        c.getClass();
        int prevSize = size();
        boolean changed = this.delegate.retainAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            this.root.totalSize += newSize - prevSize;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final Object set(int index, Object element) {
        refreshDelegate();
        // Replacing an element leaves the size unchanged, so no map bookkeeping is needed.
        return ((List) this.delegate).set(index, element);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final List subList(int from, int to) {
        refreshDelegate();
        List originalSubList = ((List) this.delegate).subList(from, to);
        // A sublist of a top-level list takes that list as its parent, and a sublist of a sublist
        // takes the same parent, so chains stay one level deep.
        WrappedList parent = (this.parent == null) ? this : this.parent;

        // The new view keeps the RandomAccess marker when the underlying sublist has it.
        if (originalSubList instanceof RandomAccess) {
            return new RandomAccessWrappedList(this.owner, this.key, originalSubList, parent);
        }
        return new WrappedList(this.owner, this.key, originalSubList, parent);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        refreshDelegate();
        Object value = ((List) this.delegate).remove(index);
        // List.remove(int) either removes exactly one element or throws, so the count is
        // decremented without a check.
        this.owner.totalSize--;
        removeIfEmpty();
        return value;
    }

    @Override
    public final void add(int index, Object element) {
        refreshDelegate();
        boolean stale = this.delegate.isEmpty();
        ((List) this.delegate).add(index, element);
        this.owner.totalSize++;
        if (stale) {
            putInMap();
        }
    }

    @Override
    public final boolean addAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int prevSize = size();
        boolean changed = this.delegate.addAll(c);
        if (changed) {
            int newSize = this.delegate.size();
            this.root.totalSize += newSize - prevSize;
            if (prevSize == 0) {
                putInMap();
            }
        }
        return changed;
    }
}
