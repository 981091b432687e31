/*
 * A value object for one search result: id, name, icon, stream type, container and category id. It
 * is compared and hashed over all six fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class SearchItem {
    public final StreamType type;
    public final int id;
    public final String name;
    public final String icon;
    public final String container;
    public final String categoryId;

    public SearchItem(int id, String name, String icon, StreamType type, String container, String categoryId) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.container = container;
        this.categoryId = categoryId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchItem)) {
            return false;
        }
        SearchItem other = (SearchItem) obj;
        // Checks run in the order id, name, icon, type, container, categoryId. Strings compare
        // null-safely, type compares by reference, and the first mismatch returns false.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, other.icon)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.container, other.container)) {
            return false;
        }
        if (Intrinsics.areEqual(this.categoryId, other.categoryId)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The locals are reused: hashCode, hashCode2 and hashCode5 are each overwritten with a
        // later field's hash after their earlier value has been folded in.
        int hashCode = this.id;
        int hashCode2 = Strings.mixHash(hashCode * 31, 31, this.name);
        String iconValue = this.icon;
        int hashCode4 = 0;
        if (iconValue == null) {
            hashCode = 0;
        } else {
            hashCode = iconValue.hashCode();
        }
        // Each nullable field adds 0 when null, and the running total is multiplied by 31 before
        // the next field is added. For example, when icon, type, container and categoryId are all
        // null, the result is the mixHash value times 29791, which is 31 cubed.
        int hashCode5 = (hashCode2 + hashCode) * 31;
        StreamType streamType = this.type;
        if (streamType == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = streamType.hashCode();
        }
        int hashCode6 = (hashCode5 + hashCode2) * 31;
        String containerValue = this.container;
        if (containerValue == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = containerValue.hashCode();
        }
        int hashCode8 = (hashCode6 + hashCode5) * 31;
        String categoryValue = this.categoryId;
        if (categoryValue != null) {
            hashCode4 = categoryValue.hashCode();
        }
        return hashCode8 + hashCode4;
    }

    public final String toString() {
        return "SearchItem(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", type=" + this.type + ", container=" + this.container + ", categoryId=" + this.categoryId + ")";
    }
}
