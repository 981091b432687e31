/*
 * Bundles the catalog data of a live TV overlay: categories, channels, visible channels, number
 * lookups, adult category ids and restricted stream ids, plus a readiness flag for the restriction
 * index. The fields are final, but each collection is stored as passed, so changes to its contents
 * also change equals and hashCode.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveTvOverlayCatalog {
    public final List categories;
    public final List channels;
    public final List visibleChannels;
    /**
     * channelNumbers alone is compared null-safely in equals, yet hashCode dereferences every
     * collection, so hashCode needs them all to be non-null.
     */
    public final Map channelNumbers;
    /**
     * Equality follows Map.equals, so iteration order does not affect it.
     */
    public final LinkedHashMap channelsByNumber;
    public final Set adultCategoryIds;
    public final Set restrictedStreamIds;
    public final boolean restrictionIndexReady;

    public LiveTvOverlayCatalog(List categories, List channels, List visibleChannels, Map channelNumbers, LinkedHashMap channelsByNumber, Set adultCategoryIds, Set restrictedStreamIds, boolean restrictionIndexReady) {
        this.categories = categories;
        this.channels = channels;
        this.visibleChannels = visibleChannels;
        this.channelNumbers = channelNumbers;
        this.channelsByNumber = channelsByNumber;
        this.adultCategoryIds = adultCategoryIds;
        this.restrictedStreamIds = restrictedStreamIds;
        this.restrictionIndexReady = restrictionIndexReady;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTvOverlayCatalog)) {
            return false;
        }
        LiveTvOverlayCatalog liveTvOverlayCatalog = (LiveTvOverlayCatalog) obj;
        // Fields are compared in declaration order, and the first mismatch ends the check.
        if (this.categories.equals(liveTvOverlayCatalog.categories) && this.channels.equals(liveTvOverlayCatalog.channels) && this.visibleChannels.equals(liveTvOverlayCatalog.visibleChannels) && Intrinsics.areEqual(this.channelNumbers, liveTvOverlayCatalog.channelNumbers) && this.channelsByNumber.equals(liveTvOverlayCatalog.channelsByNumber) && this.adultCategoryIds.equals(liveTvOverlayCatalog.adultCategoryIds) && this.restrictedStreamIds.equals(liveTvOverlayCatalog.restrictedStreamIds) && this.restrictionIndexReady == liveTvOverlayCatalog.restrictionIndexReady) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.categories.hashCode() * 31;
        int hashCode2 = this.channels.hashCode();
        int hashCode3 = this.visibleChannels.hashCode();
        int hashCode4 = this.channelNumbers.hashCode();
        int hashCode5 = this.channelsByNumber.hashCode();
        int hashCode6 = this.adultCategoryIds.hashCode();
        int hashCode7 = this.restrictedStreamIds.hashCode();
        boolean z = this.restrictionIndexReady;
        // A 31-based fold over the fields in declaration order. The flag adds 1231 for true and
        // 1237 for false, as Boolean.hashCode does. For example, when every collection hashes to 0
        // and the flag is false, the result is 1237.
        return ((((((hashCode + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + (z ? 1231 : 1237);
    }

    public final String toString() {
        return "LiveTvOverlayCatalog(categories=" + this.categories + ", channels=" + this.channels + ", visibleChannels=" + this.visibleChannels + ", channelNumbers=" + this.channelNumbers + ", channelsByNumber=" + this.channelsByNumber + ", adultCategoryIds=" + this.adultCategoryIds + ", restrictedStreamIds=" + this.restrictedStreamIds + ", restrictionIndexReady=" + this.restrictionIndexReady + ")";
    }
}
