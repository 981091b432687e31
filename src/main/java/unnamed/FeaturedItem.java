/*
 * Immutable value describing a featured entry: id, media type, title, backdrop and poster paths,
 * release date, genre list and overview. equals compares all eight fields, and hashCode chains
 * them in the same order with a factor of 31. copy makes a new item that keeps id, type and image
 * paths, and takes the other fields from its arguments or from the mask. getMediaTypeKey joins the
 * type name and id into one string key.
 */
package unnamed;

import java.util.List;

public final class FeaturedItem {
    private final int id;
    private final MediaType mediaType;
    private final String title;
    private final String backdropPath;
    private final String posterPath;
    private final String releaseDate;
    private final List<String> genres;
    private final String overview;

    public FeaturedItem(int id, MediaType mediaType, String title, String backdropPath, String posterPath, String releaseDate, List<String> genres, String overview) {
        this.id = id;
        this.mediaType = mediaType;
        this.title = title;
        this.backdropPath = backdropPath;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
        this.genres = genres;
        this.overview = overview;
    }

    // Title and overview are always replaced; mask bit 32 keeps the item's release date, bit 64 its genres.
    public static FeaturedItem copy(FeaturedItem item, String title, String releaseDate, List genres, String overview, int mask) {
        // For example, a mask of 96 keeps both the item's release date and its genres, while 0
        // takes both from the arguments. Other bits are ignored.
        return new FeaturedItem(item.id, item.mediaType, title, item.backdropPath, item.posterPath, (mask & 32) != 0 ? item.releaseDate : releaseDate, (mask & 64) != 0 ? item.genres : genres, overview);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturedItem)) {
            return false;
        }
        FeaturedItem featuredItem = (FeaturedItem) obj;
        // mediaType is compared with !=, by identity; the other fields go through
        // EqualityUtils.areEqual.
        if (this.id != featuredItem.id || this.mediaType != featuredItem.mediaType || !EqualityUtils.areEqual(this.title, featuredItem.title) || !EqualityUtils.areEqual(this.backdropPath, featuredItem.backdropPath) || !EqualityUtils.areEqual(this.posterPath, featuredItem.posterPath) || !EqualityUtils.areEqual(this.releaseDate, featuredItem.releaseDate) || !EqualityUtils.areEqual(this.genres, featuredItem.genres) || !EqualityUtils.areEqual(this.overview, featuredItem.overview)) {
            return false;
        }
        return true;
    }

    public final String getBackdropPath() {
        return this.backdropPath;
    }

    public final List<String> getGenres() {
        return this.genres;
    }

    public final int getId() {
        return this.id;
    }

    public final MediaType getMediaType() {
        return this.mediaType;
    }

    /**
     * For example, a mediaType whose name() is "MOVIE" with id 42 gives "MOVIE:42". A null
     * mediaType throws here.
     */
    public final String getMediaTypeKey() {
        return this.mediaType.name() + ":" + this.id;
    }

    public final String getOverview() {
        return this.overview;
    }

    public final String getPosterPath() {
        return this.posterPath;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // The seed is mediaType's hash plus 31 times id, multiplied by 31. That value is passed
        // with 31 and the title to HashUtils.combine.
        int hashCode = HashUtils.combine((this.mediaType.hashCode() + (this.id * 31)) * 31, 31, this.title);
        String backdropPath = this.backdropPath;
        // Each later field adds its hash, 0 when null, and the total is then multiplied by 31. The
        // field order must stay the same as in equals.
        int hashCode3 = (hashCode + (backdropPath == null ? 0 : backdropPath.hashCode())) * 31;
        String posterPath = this.posterPath;
        int hashCode4 = (hashCode3 + (posterPath == null ? 0 : posterPath.hashCode())) * 31;
        String releaseDate = this.releaseDate;
        // genres is hashed without a null check, so hashCode needs a non-null list.
        int hashCode5 = (this.genres.hashCode() + ((hashCode4 + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31)) * 31;
        String overview = this.overview;
        return hashCode5 + (overview != null ? overview.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int id = this.id;
        MediaType mediaType = this.mediaType;
        String title = this.title;
        String backdropPath = this.backdropPath;
        String posterPath = this.posterPath;
        String releaseDate = this.releaseDate;
        List<String> genres = this.genres;
        String overview = this.overview;
        // The output begins with "LoginFeaturedItem(" and lists the fields in declaration order.
        StringBuilder sb = new StringBuilder("LoginFeaturedItem(id=");
        sb.append(id);
        sb.append(", mediaType=");
        sb.append(mediaType);
        sb.append(", title=");
        Formatter.appendFields(sb, title, ", backdropPath=", backdropPath, ", posterPath=");
        Formatter.appendFields(sb, posterPath, ", releaseDate=", releaseDate, ", genres=");
        sb.append(genres);
        sb.append(", overview=");
        sb.append(overview);
        sb.append(")");
        return sb.toString();
    }
}
