/*
 * Set view over the keys of an IndexedMap: membership, single adds, removals, clear and size go
 * straight to the map, so a change made through either one shows in the other. The bulk operations
 * check that the map is mutable, then hand over to the superclass implementation.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySet extends switchingEpisode implements Serializable {
    public static final MapKeySet EMPTY = new MapKeySet(IndexedMap.EMPTY);
    public final IndexedMap map;

    public MapKeySet() {
        super(0);
        this.map = new IndexedMap();
    }

    public MapKeySet(IndexedMap map) {
        super(0);
        // getClass() on a null map throws NullPointerException here, not at first use.
        map.getClass();
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // Reports an addition only when addKey returns a value of 0 or more.
        return this.map.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        IndexedMap map = this.map;
        // The mutability check runs before any element is looked at, so it happens even for an
        // empty collection.
        map.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedMap map = this.map;
        // The check comes before the lookup, so removing an absent key still goes through it.
        map.checkIsMutable();
        int index = map.findKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeKeyAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        IndexedMap map = this.map;
        map.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        IndexedMap map = this.map;
        map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int getSize() {
        // Size comes from the map's count field, not from walking the keys.
        return this.map.count;
    }
}
