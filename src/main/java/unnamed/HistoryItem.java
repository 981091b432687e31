/*
 * An immutable value record for one watched stream: id, name, icon, stream type, timestamp,
 * container and category id. The main constructor null-checks name and type; the other strings may
 * be null. The flag constructor takes defaults from a bitmask, and withTimestamp/createTitleSlug
 * copy an item with a new time. equals and hashCode cover all seven fields, so two items that
 * differ only in timestamp are not equal.
 */
package unnamed;

public final class HistoryItem {
    private final String categoryId;
    private final String container;
    private final String icon;
    private final int id;
    private final String name;
    private final long timestamp;
    private final StreamType type;

    // Bits 16, 32 and 64 of defaults select the default timestamp, container and categoryId.
    public HistoryItem(int id, String name, String icon, StreamType streamType, long timestamp, String container, String categoryId, int defaults) {
        // Example: defaults = 48 (16|32) uses the current clock time and a null container but
        // keeps the given categoryId. defaults = 0 passes every argument through unchanged.
        this(id, name, icon, streamType, (defaults & 16) != 0 ? System.currentTimeMillis() : timestamp, (defaults & 32) != 0 ? null : container, (defaults & 64) != 0 ? null : categoryId);
    }

    /**
     * Copies every field except the timestamp. The getClass() calls throw NullPointerException if
     * name or type is null, the same check the main constructor makes.
     */
    public static HistoryItem withTimestamp(HistoryItem historyItem, long timestamp) {
        int id = historyItem.id;
        String name = historyItem.name;
        String icon = historyItem.icon;
        StreamType type = historyItem.type;
        String container = historyItem.container;
        String categoryId = historyItem.categoryId;
        name.getClass();
        type.getClass();
        return new HistoryItem(id, name, icon, type, timestamp, container, categoryId);
    }

    /** This item stamped with another time (the continue-watching rows use the saved progress time). */
    public final HistoryItem createTitleSlug(long timestamp) {
        return withTimestamp(this, timestamp);
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getContainer() {
        return this.container;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final StreamType getType() {
        return this.type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryItem)) {
            return false;
        }
        HistoryItem historyItem = (HistoryItem) other;
        if (this.id != historyItem.id) {
            return false;
        }
        if (!ResultUtils.equal(this.name, historyItem.name)) {
            return false;
        }
        if (!ResultUtils.equal(this.icon, historyItem.icon)) {
            return false;
        }
        // type is compared by reference; container and categoryId go through ResultUtils.equal
        // like name and icon.
        return this.type == historyItem.type && this.timestamp == historyItem.timestamp && ResultUtils.equal(this.container, historyItem.container) && ResultUtils.equal(this.categoryId, historyItem.categoryId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Follows the usual multiply-by-31 pattern: each field is added, then the running total is
        // multiplied by 31. A null icon, container or categoryId contributes 0.
        int base = HashUtils.combine(this.id * 31, 31, this.name);
        String icon = this.icon;
        int result = 0;
        int hashCode = (this.type.hashCode() + ((base + (icon == null ? 0 : icon.hashCode())) * 31)) * 31;
        long timestamp = this.timestamp;
        // The long timestamp is folded to an int by XORing its high and low 32 bits, as
        // Long.hashCode does.
        int withTimestamp = (hashCode + ((int) (timestamp ^ (timestamp >>> 32)))) * 31;
        String container = this.container;
        int hashCode2 = (withTimestamp + (container == null ? 0 : container.hashCode())) * 31;
        String categoryId = this.categoryId;
        // categoryId is the last term, so it is added without a final multiply.
        if (categoryId != null) {
            result = categoryId.hashCode();
        }
        return hashCode2 + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        int id = this.id;
        String name = this.name;
        String icon = this.icon;
        StreamType streamType = this.type;
        long timestamp = this.timestamp;
        String container = this.container;
        String categoryId = this.categoryId;
        return "HistoryItem(id=" + id + ", name=" + name + ", icon=" + icon + ", type=" + streamType + ", timestamp=" + timestamp + ", container=" + container + ", categoryId=" + categoryId + ")";
    }

    public HistoryItem(int id, String label, String poster, StreamType type, long timestamp, String container, String categoryId) {
        // getClass() throws NullPointerException on a null label or type, so name and type are
        // never null after construction; icon, container and categoryId may be.
        label.getClass();
        type.getClass();
        this.id = id;
        this.name = label;
        this.icon = poster;
        this.type = type;
        this.timestamp = timestamp;
        this.container = container;
        this.categoryId = categoryId;
    }
}
