/*
 * A map node that belongs both to a binary tree, through parent, left, right and height, and to a
 * circular doubly linked list, through next and prev. A keyless header node anchors the ring.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public final Object key;
    public final boolean allowNullValue;
    public LinkedMapEntry parent;
    public LinkedMapEntry left;
    public LinkedMapEntry right;
    public LinkedMapEntry next;
    public LinkedMapEntry prev;
    public Object value;
    public int height;

    /**
     * The header form has no key and height 0, and next and prev point to itself, so an empty list
     * is a ring of one.
     */
    public LinkedMapEntry(boolean allowNullValue) {
        this.key = null;
        this.allowNullValue = allowNullValue;
        this.next = this;
        this.prev = this;
    }

    /**
     * Splices the new entry between prev and next by updating both neighbours, so callers must
     * pass adjacent nodes. A new node starts at height 1.
     */
    public LinkedMapEntry(boolean allowNullValue, LinkedMapEntry parent, Object key, LinkedMapEntry next, LinkedMapEntry prev) {
        this.parent = parent;
        this.key = key;
        this.allowNullValue = allowNullValue;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    /**
     * Matches any Map.Entry with an equal key and value, where null equals null. hashCode agrees
     * with this by taking the key hash XOR the value hash, with null counting as 0.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = this.key;
        if (key == null ? entry.getKey() != null : !key.equals(entry.getKey())) {
            return false;
        }
        Object value = this.value;
        if (value == null ? entry.getValue() != null : !value.equals(entry.getValue())) {
            return false;
        }
        return true;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        Object key = this.key;
        int i = 0;
        int keyHash;
        if (key == null) {
            keyHash = 0;
        } else {
            keyHash = key.hashCode();
        }
        Object value = this.value;
        if (value != null) {
            i = value.hashCode();
        }
        return keyHash ^ i;
    }

    public final Object setValue(Object obj) {
        // A null value is stored only when allowNullValue is set. Otherwise the call throws
        // NullPointerException and the old value stays.
        if (obj != null || this.allowNullValue) {
            Object previous = this.value;
            this.value = obj;
            return previous;
        }
        throw new NullPointerException("value == null");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
