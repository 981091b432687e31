/*
 * Immutable Gson-mapped record for one live channel entry, with each JSON key given by
 * SerializedName and the two archive fields read through IntValueAdapter. Equality, hashing and
 * toString all cover the same seven fields. The name must be non-null, while the icon, EPG id and
 * category id may be null.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStream {
    private @SerializedName("name") final String name;
    private @SerializedName("stream_id") final int streamId;
    private @SerializedName("stream_icon") final String streamIcon;
    private @SerializedName("epg_channel_id") final String epgChannelId;
    private @SerializedName("category_id") final String categoryId;
    /**
     * Both archive fields are decoded by IntValueAdapter rather than by Gson's default int
     * handling.
     */
    @JsonAdapter(IntValueAdapter.class)
    private @SerializedName("tv_archive") final int tvArchive;
    @JsonAdapter(IntValueAdapter.class)
    private @SerializedName("tv_archive_duration") final int archiveDays;

    public LiveStream(String name, int streamId, String streamIcon,
                      String epgChannelId, String categoryId, int tvArchive, int archiveDays) {
        // getClass() throws NullPointerException for a null name. hashCode depends on this because
        // it calls name.hashCode() without a null check.
        name.getClass();
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.archiveDays = archiveDays;
    }

    public final int getArchiveDays() {
        return this.archiveDays;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getEpgChannelId() {
        return this.epgChannelId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStreamIcon() {
        return this.streamIcon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveStream)) return false;
        LiveStream that = (LiveStream) other;
        // Intrinsics.areEqual treats two nulls as equal, so the nullable fields compare without
        // separate null checks.
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (this.streamId != that.streamId) return false;
        if (!Intrinsics.areEqual(this.streamIcon, that.streamIcon)) return false;
        if (!Intrinsics.areEqual(this.epgChannelId, that.epgChannelId)) return false;
        if (!Intrinsics.areEqual(this.categoryId, that.categoryId)) return false;
        if (this.tvArchive != that.tvArchive) return false;
        return this.archiveDays == that.archiveDays;
    }

    public final int getStreamId() {
        return this.streamId;
    }

    public final int getTvArchive() {
        return this.tvArchive;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold in field order, and each null string contributes 0.
        // Example: name "a" (hash 97) and streamId 5 give 97*31+5 = 3012 before the icon is folded
        // in.
        int hash = this.name.hashCode();
        hash = hash * 31 + this.streamId;
        String icon = this.streamIcon;
        hash = hash * 31 + (icon == null ? 0 : icon.hashCode());
        String epg = this.epgChannelId;
        hash = hash * 31 + (epg == null ? 0 : epg.hashCode());
        String cat = this.categoryId;
        hash = hash * 31 + (cat != null ? cat.hashCode() : 0);
        hash = hash * 31 + this.tvArchive;
        hash = hash * 31 + this.archiveDays;
        return hash;
    }

    @Override
    public final String toString() {
        String name = this.name;
        int streamId = this.streamId;
        String streamIcon = this.streamIcon;
        String epgChannelId = this.epgChannelId;
        String categoryId = this.categoryId;
        int tvArchive = this.tvArchive;
        int archiveDays = this.archiveDays;
        // The labels passed here and in the later appends produce each field as label then value,
        // and appendString closes the text with ")".
        StringBuilder sb = Strings.builderOf(streamId, "LiveStream(name=", name, ", streamId=", ", streamIcon=");
        Strings.appendAll(sb, streamIcon, ", epgChannelId=", epgChannelId, ", categoryId=");
        sb.append(categoryId);
        sb.append(", tvArchive=");
        sb.append(tvArchive);
        sb.append(", archiveDays=");
        return Strings.appendString(sb, archiveDays, ")");
    }
}
