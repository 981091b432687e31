/*
 * Immutable value type for a labelled row of catalog tiles, with a ranked flag, an optional
 * category and a watching flag. The flag constructor fills defaults and delegates to the full
 * constructor, and equals, hashCode and toString all cover the same five fields.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class Rail {
    public final String label;
    public final List<CatalogTile> items;
    public final boolean ranked;
    public final Category category;
    public final boolean watching;

    public Rail(String label, List items, Category category, int flags) {
        // Flag bits replace arguments: 2 gives EmptyList.INSTANCE items, 4 gives ranked false, 8 gives a
        // null category and 16 gives watching false. Flags 0 keeps items and category, with ranked
        // and watching true.
        this(label, (flags & 2) != 0 ? EmptyList.INSTANCE : items, (flags & 4) == 0, (flags & 8) == 0 ? category : null, (flags & 16) == 0);
    }

    public Rail(String label, List items, boolean ranked, Category category, boolean watching) {
        // The getClass() calls throw NullPointerException for a null label or items; category may
        // be null.
        label.getClass();
        items.getClass();
        this.label = label;
        this.items = items;
        this.ranked = ranked;
        this.category = category;
        this.watching = watching;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Rail)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.label, ((Rail)other).label)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.items, ((Rail)other).items)) {
            return false;
        }
        if(this.ranked != ((Rail)other).ranked) {
            return false;
        }
        if(!Intrinsics.areEqual(this.category, ((Rail)other).category)) {
            return false;
        }
        // All five fields must match, with null categories equal to each other.
        return this.watching == ((Rail)other).watching;
    }

    @Override
    public final int hashCode() {
        // Chains each field with multiplier 31; booleans add 1231 for true and 1237 for false, and
        // a null category adds 0.
        int hash = ((this.items.hashCode() + this.label.hashCode() * 0x1F) * 0x1F + (this.ranked ? 0x4CF : 0x4D5)) * 0x1F;
        Category category = this.category;
        return (hash + (category == null ? 0 : category.hashCode())) * 0x1F + (this.watching ? 0x4CF : 0x4D5);
    }

    @Override
    public final String toString() {
        return "Rail(label=" + this.label + ", items=" + this.items + ", ranked=" + this.ranked + ", category=" + this.category + ", watching=" + this.watching + ")";
    }
}
