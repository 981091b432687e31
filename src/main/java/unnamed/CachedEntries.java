/*
 * Immutable pair of a timestamp and a list of entries, with value equality over both fields.
 */
package unnamed;

import java.util.List;

public final class CachedEntries {
    public final List entries;
    public final long timestamp;
    public CachedEntries(final long timestamp, final List entries) {
        this.timestamp = timestamp;
        this.entries = entries;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof CachedEntries && this.timestamp == ((CachedEntries)o).timestamp && this.entries.equals(((CachedEntries)o).entries));
    }

    @Override
    public final int hashCode() {
        final long timestamp = this.timestamp;
        // Folds the 64-bit timestamp into an int by XOR-ing its two halves, as Long.hashCode does,
        // multiplies that by 31 and adds the list's hash.
        return this.entries.hashCode() + (int)(timestamp ^ timestamp >>> 32) * 31;
    }

    @Override
    public final String toString() {
        return "Cached(at=" + this.timestamp + ", entries=" + this.entries + ")";
    }
}
