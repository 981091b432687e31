/*
 * Keeps entries as a chain from head to tail and gives the collection value semantics over that
 * order. iterator() walks from head to tail and records each iterator in a weak map, so equals,
 * hashCode and toString, which all iterate, register iterators as well. Equality compares sizes
 * and then entries pairwise in order, while the hash is order-independent.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableEntryMap implements Iterable {
    public LinkedMapNode head;
    public LinkedMapNode tail;
    public final WeakHashMap iterators;
    public int size;

    public IterableEntryMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof IterableEntryMap)) {
            return false;
        }
        // Different sizes can't be equal, so the walk is skipped.
        if(this.size != ((IterableEntryMap)other).size) {
            return false;
        }
        Iterator iterator = this.iterator();
        Iterator otherIterator = ((IterableEntryMap)other).iterator();
        while(true) {
            TreeNodeIterator nodes = (TreeNodeIterator)iterator;
            if(!nodes.hasNext() || !((TreeNodeIterator)otherIterator).hasNext()) {
                break;
            }
            Object entry = nodes.next();
            Object otherEntry = ((TreeNodeIterator)otherIterator).next();
            // A null entry equals only a null entry; otherwise the entry's own equals decides.
            if(!(entry == null && otherEntry != null ? false : entry == null || entry.equals(otherEntry))) {
                return false;
            }
        }
        // Equal only if both walks ran out together.
        return !((TreeNodeIterator)iterator).hasNext() && !((TreeNodeIterator)otherIterator).hasNext();
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = this.iterator();
        while(((TreeNodeIterator)iterator).hasNext()) {
            // A sum of entry hashes, so entry order does not change the result.
            hash += ((Map.Entry)((TreeNodeIterator)iterator).next()).hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        TreeNodeIterator nodeIterator = new TreeNodeIterator(this.head, this.tail, 0);
        // Tracked weakly so live iterators can be notified of changes
        this.iterators.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator iterator = this.iterator();
        while(((TreeNodeIterator)iterator).hasNext()) {
            builder.append(((Map.Entry)((TreeNodeIterator)iterator).next()).toString());
            if(((TreeNodeIterator)iterator).hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
