/*
 * Value object for a list row: a name, detail text, an optional live channel and a Task that opens
 * it, with equality, hash and text form over all four fields.
 */
package unnamed;

public final class ListItem {
    public final String name;
    public final String detail;
    public final LiveStream channel;
    public final Task open;

    public ListItem(String str, String str2, LiveStream liveStream, Task open) {
        // Only name is checked here, but equals and hashCode call methods on detail and open
        // directly, so both are expected to be non-null.
        str.getClass();
        this.name = str;
        this.detail = str2;
        this.channel = liveStream;
        this.open = open;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) obj;
        return Util.areEqual(this.name, other.name) && this.detail.equals(other.detail) && Util.areEqual(this.channel, other.channel) && this.open.equals(other.open);
    }

    public final int hashCode() {
        int n = HashUtils.combine(this.name.hashCode() * 31, 31, this.detail);
        LiveStream liveStream = this.channel;
        // A missing channel adds 0 to the hash, matching how equals treats two null channels as
        // equal.
        int n2 = liveStream == null ? 0 : liveStream.hashCode();
        return (n + n2) * 31 + this.open.hashCode();
    }

    public final String toString() {
        return "Item(name=" + this.name + ", detail=" + this.detail + ", channel=" + this.channel + ", open=" + this.open + ")";
    }
}
