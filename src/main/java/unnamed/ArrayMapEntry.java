/*
 * Presents one slot of a j01's parallel keys and values arrays as a Map.Entry, reading and writing
 * through the map rather than holding copies. The constructor records the map's modCount, and
 * every key or value access compares it again. Once modCount differs, the access throws
 * ConcurrentModificationException, so the entry is unusable after that change.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class ArrayMapEntry<K, V> implements Map.Entry<K, V>, IndexedMarker {
    public final j01 backingMap;
    public final int index;
    public final int expectedModCount;

    public ArrayMapEntry(j01 backingMap, int index) {
        this.backingMap = backingMap;
        this.index = index;
        this.expectedModCount = backingMap.modCount;
    }

    public final void checkForComodification() {
        if (this.backingMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException(
                    "The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map.Entry<?,?> e) {
            return ResultUtils.b(e.getKey(), this.getKey())
                    && ResultUtils.b(e.getValue(), this.getValue());
        }
        return false;
    }

    @Override
    public K getKey() {
        this.checkForComodification();
        return (K) this.backingMap.keys[this.index];
    }

    @Override
    public V getValue() {
        this.checkForComodification();
        return (V) this.backingMap.values[this.index];
    }

    @Override
    public int hashCode() {
        K k = this.getKey();
        V v = this.getValue();
        // This follows the Map.Entry contract: key hash XOR value hash, with null counting as 0,
        // so entries with equal contents hash alike whatever map they come from.
        return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }

    @Override
    public final V setValue(V valueFinal) {
        this.checkForComodification();
        j01 s = this.backingMap;
        s.prepareForWrite();
        Object[] localValues = s.values;
        // The values array may not exist yet. It is created here, sized to the keys array, so that
        // index stays within range.
        if (localValues == null) {
            int capacity = s.keys.length;
            if (capacity < 0) {
                CoroutineError.h("capacity must be non-negative.");
                return null;
            }
            localValues = new Object[capacity];
            s.values = localValues;
        }
        int i = this.index;
        // The previous value is returned, as Map.Entry.setValue requires.
        V v = (V) localValues[i];
        localValues[i] = valueFinal;
        return v;
    }

    public final String toString() {
        return "" + this.getKey() + "=" + this.getValue();
    }
}
