package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value object for one VOD stream. All fields are final and equality covers all ten of them. Only
 * name is checked for null; every other reference field may be null.
 */
public final class VodStream {

    @SerializedName("name")
    private final String name;

    @SerializedName("stream_id")
    private final int streamId;

    @SerializedName("stream_icon")
    private final String streamIcon;

    @SerializedName("backdrop_path")
    @JsonAdapter(StringListAdapter.class)
    private final List<String> backdropPath;

    @SerializedName("container_extension")
    private final String containerExtension;

    @SerializedName("category_id")
    private final String categoryId;

    @SerializedName("added")
    @JsonAdapter(StringJsonAdapter.class)
    private final String added;

    @SerializedName("rating")
    @JsonAdapter(StringJsonAdapter.class)
    private final String rating;

    @SerializedName("rating_5based")
    @JsonAdapter(StringJsonAdapter.class)
    private final String rating5Based;

    @SerializedName(value = "tmdb_id", alternate = {"tmdb", "tmdbId", "tmdb_ID"})
    @JsonAdapter(StringJsonAdapter.class)
    private final String tmdbId;

    /**
     * Constructs a VodStream with the specified parameters.
     *
     * @param name The name of the VOD stream.
     * @param streamId The stream ID of the VOD stream.
     * @param streamIcon The stream icon of the VOD stream.
     * @param backdropPath The backdrop image paths of the VOD stream.
     * @param containerExtension The container extension of the VOD stream.
     * @param categoryId The category to which the VOD stream belongs.
     * @param added The date when the VOD stream was added.
     * @param rating The rating of the VOD stream.
     * @param rating5Based The rating of the VOD stream based on a 5-point scale.
     * @param tmdbId The TMDb ID of the VOD stream.
     */

    public VodStream(String name, int streamId, String streamIcon, List backdropPath, String containerExtension, String categoryId, String added, String rating, String rating5Based, String tmdbId) {
        // Fails fast with a NullPointerException when name is null. hashCode calls name.hashCode()
        // without a null guard and depends on this check.
        name.getClass();
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        // The caller's list is stored as it is, not copied. Later changes to that list show
        // through the getter and change equals and hashCode results.
        this.backdropPath = backdropPath;
        this.containerExtension = containerExtension;
        this.categoryId = categoryId;
        this.added = added;
        this.rating = rating;
        this.rating5Based = rating5Based;
        this.tmdbId = tmdbId;
    }

    /**
     * @return The date when the VOD stream was added.
     */

    public final String getAdded() {
        return this.added;
    }

    /**
     * @return The backdrop image paths of the VOD stream.
     */

    public final List getBackdropPath() {
        return this.backdropPath;
    }

    /**
     * @return The category to which the VOD stream belongs.
     */

    public final String getCategoryId() {
        return this.categoryId;
    }

    /**
     * @return The container extension of the VOD stream.
     */

    public final String getContainerExtension() {
        return this.containerExtension;
    }

    /**
     * @return The name of the VOD stream.
     */

    public final String getName() {
        return this.name;
    }

    /**
     * Compares every field. Any field added to the class must go here and into hashCode, or equal
     * objects could hash differently.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodStream)) {
            return false;
        }
        VodStream vodStream = (VodStream) obj;
        if (!Intrinsics.areEqual(this.name, vodStream.name)) {
            return false;
        }
        if (this.streamId != vodStream.streamId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamIcon, vodStream.streamIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backdropPath, vodStream.backdropPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.containerExtension, vodStream.containerExtension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, vodStream.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.added, vodStream.added)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, vodStream.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating5Based, vodStream.rating5Based)) {
            return false;
        }
        return Intrinsics.areEqual(this.tmdbId, vodStream.tmdbId);
    }

    /**
     * Returns the rating text unparsed. It may be null.
     */
    public final String getRating() {
        return this.rating;
    }

    /**
     * @return The rating of the VOD stream based on a 5-point scale.
     */

    public final String getRating5Based() {
        return this.rating5Based;
    }

    /**
     * @return The stream icon of the VOD stream.
     */

    public final String getStreamIcon() {
        return this.streamIcon;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain, and int overflow wraps silently. For name "a" (hash
        // 97) and streamId 5, this gives (97*31+5)*31 = 93372.
        int hash = ((this.name.hashCode() * 31) + this.streamId) * 31;
        String streamIcon = this.streamIcon;
        // Null fields contribute 0, so a null field and a field whose own hash is 0 mix in the
        // same way.
        int hash2 = (hash + (streamIcon == null ? 0 : streamIcon.hashCode())) * 31;
        List<String> backdropPath = this.backdropPath;
        int hash3 = (hash2 + (backdropPath == null ? 0 : backdropPath.hashCode())) * 31;
        String containerExtension = this.containerExtension;
        int hash4 = (hash3 + (containerExtension == null ? 0 : containerExtension.hashCode())) * 31;
        String categoryId = this.categoryId;
        int hash5 = (hash4 + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
        String added = this.added;
        int hash6 = (hash5 + (added == null ? 0 : added.hashCode())) * 31;
        String rating = this.rating;
        int hash7 = (hash6 + (rating == null ? 0 : rating.hashCode())) * 31;
        String rating5Based = this.rating5Based;
        int hash8 = (hash7 + (rating5Based == null ? 0 : rating5Based.hashCode())) * 31;
        String tmdbId = this.tmdbId;
        // The last term is added without a further *31, which ends the chain.
        return hash8 + (tmdbId != null ? tmdbId.hashCode() : 0);
    }

    // Short forms used by the catalogue repository.
    public final String name() {
        return this.name;
    }

    public final int streamId() {
        return this.streamId;
    }

    public final String categoryId() {
        return this.categoryId;
    }

    public final String added() {
        return this.added;
    }

    public final int getStreamId() {
        return this.streamId;
    }

    public final String getTmdbId() {
        return this.tmdbId;
    }

    @Override
    public final String toString() {
        String name = this.name;
        int streamId = this.streamId;
        String streamIcon = this.streamIcon;
        List<String> backdropPath = this.backdropPath;
        String containerExtension = this.containerExtension;
        String categoryId = this.categoryId;
        String added = this.added;
        String rating = this.rating;
        String rating5Based = this.rating5Based;
        String tmdbId = this.tmdbId;
        // Lists the fields in declaration order. Each label must stay paired with its own value
        // when fields are added or reordered.
        StringBuilder builder = EnumHelper.newBuilder(streamId, "VodStream(name=", name, ", streamId=", ", streamIcon=");
        builder.append(streamIcon);
        builder.append(", backdropPath=");
        builder.append(backdropPath);
        builder.append(", containerExtension=");
        StringBuilderAppender.appendAll(builder, containerExtension, ", categoryId=", categoryId, ", added=");
        StringBuilderAppender.appendAll(builder, added, ", rating=", rating, ", rating5Based=");
        builder.append(rating5Based);
        builder.append(", tmdbId=");
        builder.append(tmdbId);
        builder.append(")");
        return builder.toString();
    }

    // ---- kt2: fields the cinema browser reads (absent from a list reply: null) ----
    @SerializedName("plot")
    private String plot;

    @SerializedName("top_rank")
    private String topRank;

    /** The synopsis, when the list reply carries one. */
    public final String getPlot() {
        return this.plot;
    }

    /** The panel's position in its top list, as text. */
    public final String getTopRank() {
        return this.topRank;
    }
}
