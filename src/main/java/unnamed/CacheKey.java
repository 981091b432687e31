/*
 * A key whose equality and hash come only from its OrderedTreeMap entries, so two keys with equal
 * entries are interchangeable in hash-based lookups.
 */
package unnamed;

public final class CacheKey extends BaseNode {
    public final OrderedTreeMap entries;

    public CacheKey() {
        KeyComparator comparator = OrderedTreeMap.DEFAULT_ORDER;
        this.entries = new OrderedTreeMap(false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first; any non-CacheKey, including null, is unequal.
        return obj == this || ((obj instanceof CacheKey) && ((CacheKey) obj).entries.equals(this.entries));
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
