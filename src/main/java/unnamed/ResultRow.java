/*
 * Immutable pair of an optional heading and an optional search item, with value equality over both
 * fields.
 */
package unnamed;

public final class ResultRow {
    public final String heading;
    public final SearchItem item;

    public ResultRow(String str, SearchItem searchItem, int i) {
        // Bit 1 of i forces the heading to null and bit 2 forces the item to null. For example, i
        // = 3 nulls both, and i = 0 keeps both arguments.
        str = (i & 1) != 0 ? null : str;
        searchItem = (i & 2) != 0 ? null : searchItem;

        this.heading = str;
        this.item = searchItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResultRow)) {
            return false;
        } else {
            ResultRow other = (ResultRow) o;

            if (!ObjectUtils.equal(this.heading, other.heading)) {
                return false;
            } else if (!ObjectUtils.equal(this.item, other.item)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is heading*31 + item, with each null counted as 0. For example, a null heading
        // and a null item give 0.
        int headingHash = (this.heading == null ? 0 : this.heading.hashCode()) * 31;
        int itemHash;
        if (this.item != null) {
            itemHash = this.item.hashCode();
        } else {
            itemHash = 0;
        }
        return (headingHash + itemHash);
    }

    @Override
    public final String toString() {
        return "ResultRow(heading=" + this.heading + ", item=" + this.item + ")";
    }
}
