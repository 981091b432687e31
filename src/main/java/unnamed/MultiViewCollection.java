/*
 * Presents the values of three kinds of map as one live Collection, with the kind field picking
 * the backing type: 0 for MultiMap, 1 for CompactMap, anything else for BackedMap. Each method
 * switches on kind and either goes straight to the source or falls back to AbstractCollection's
 * iterator-based version. Changes made through this view reach the source map, and the source's
 * changes show up here. For kind 2 the remove methods first try iterator removal, and if that
 * throws UnsupportedOperationException they remove the matching keys from the map instead.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultiViewCollection extends AbstractCollection {
    public final int kind;
    public final Object source;

    /**
     * The caller must pass a source whose type matches kind; a mismatch shows up as a
     * ClassCastException on the first method call, not here.
     */
    public MultiViewCollection(int i, Serializable serializable) {
        this.kind = i;
        this.source = serializable;
    }

    public MultiViewCollection(BackedMap backedMap) {
        this.kind = 2;
        this.source = backedMap;
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((MultiMap) source).clearAll();
                return;
            case 1:
                ((CompactMap) source).clear();
                return;
            default:
                ((BackedMap) source).clear();
                return;
        }
    }

    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                MultiMap multiMap = (MultiMap) source;
                // A value counts as present if any key's value collection contains it, so the
                // check can visit every group once.
                Iterator<Collection> it = ((Collection<Collection>) multiMap.asMap().values()).iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().contains(obj)) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            case 1:
            default:
                return super.contains(obj);
            case 2:
                return ((BackedMap) this.source).containsValue(obj);
        }
    }

    /**
     * Kind 0 falls to the default branch, so its emptiness comes from AbstractCollection, which
     * checks whether size() is zero, here totalSize.
     */
    public boolean isEmpty() {
        switch (this.kind) {
            case 1:
            default:
                return super.isEmpty();
            case 2:
                return ((BackedMap) this.source).isEmpty();
        }
    }

    @Override // java.util.AbstractCollection
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                MultiMap multiMap = (MultiMap) source;
                return new MultiMapValueIterator(multiMap);
            case 1:
                CompactMap compactMap = (CompactMap) source;
                Map map = compactMap.delegateOrNull();
                // When the CompactMap has a delegate map, that map's value iterator is used
                // directly. Otherwise CompactMapIterator walks the compact storage, with 2 as its
                // mode argument.
                return map != null ? map.values().iterator() : new CompactMapIterator(compactMap, 2);
            default:
                Iterator it = ((BackedMap) source).entrySet().iterator();
                return new EntryValueIterator(it);
        }
    }

    @Override // java.util.AbstractCollection
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
            default:
                return super.remove(obj);
            case 2:
                BackedMap backedMap = (BackedMap) this.source;
                try {
                    // AbstractCollection.remove removes through the iterator. The catch only runs
                    // when that iterator cannot remove.
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    Iterator it = backedMap.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            if (FavoritesStore.equal(obj, entry.getValue())) {
                                // Only the first entry whose value equals obj is removed, and the
                                // scan stops there, so duplicate values need repeated calls.
                                backedMap.remove(entry.getKey());
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
        }
    }

    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 1:
            default:
                return super.removeAll(collection);
            case 2:
                BackedMap backedMap = (BackedMap) this.source;
                try {
                    // Forces a NullPointerException for a null collection before any removal
                    // starts.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys are gathered first and removed afterwards through keySet, so the map is
                    // not changed while its entry set is being iterated. Every entry whose value
                    // is in the collection goes, duplicates included.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backedMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return backedMap.keySet().removeAll(hashSet);
                }
        }
    }

    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 1:
            default:
                return super.retainAll(collection);
            case 2:
                BackedMap backedMap = (BackedMap) this.source;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Same key-gathering fallback as removeAll, but the gathered keys are the ones
                    // kept and all other entries are dropped.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backedMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return backedMap.keySet().retainAll(hashSet);
                }
        }
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((MultiMap) source).totalSize;
            case 1:
                return ((CompactMap) source).size();
            default:
                // Reads the size straight from BackedMap's delegate field rather than through a
                // method on BackedMap.
                return ((BackedMap) source).delegate.size();
        }
    }
}
