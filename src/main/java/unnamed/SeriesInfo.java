/*
 * A Gson model for series details. Gson fills the private fields through the keys in
 * @SerializedName, and keys missing from the JSON leave their fields null. Getters expose the
 * fields, and equals, hashCode and toString cover all ten. tmdbId goes through StringJsonAdapter,
 * so a numeric or boolean id is stored as text. backdropPath is read by StringListAdapter.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public final class SeriesInfo {
    /**
     * Any one of tmdb_id, tmdb, tmdbId or tmdb_ID fills this field, and serialization writes it
     * back under tmdb_id.
     */
    @SerializedName(value = "tmdb_id", alternate = {"tmdb", "tmdbId", "tmdb_ID"})
    @JsonAdapter(StringJsonAdapter.class)
    private String tmdbId;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("plot")
    private String plot;
    @SerializedName("cast")
    private String cast;
    @SerializedName("director")
    private String director;
    @SerializedName("genre")
    private String genre;
    /**
     * Keys are matched exactly. releaseDate is camelCase, while tmdb_id and backdrop_path use
     * underscores.
     */
    @SerializedName("releaseDate")
    private String releaseDate;
    @SerializedName("rating")
    private String rating;
    /**
     * StringListAdapter decides how the JSON value becomes this list.
     */
    @SerializedName("backdrop_path")
    @JsonAdapter(StringListAdapter.class)
    private List<String> backdropPath;

    /**
     * Returns the stored list itself, so a caller's changes to it show up here and in equals and
     * hashCode.
     */
    public final List getBackdropPath() {
        return this.backdropPath;
    }

    public final String getCast() {
        return this.cast;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDirector() {
        return this.director;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesInfo)) {
            return false;
        }
        SeriesInfo other = (SeriesInfo) obj;
        // Every field is compared null-safely in declaration order. Two backdrop lists are equal
        // when List.equals holds, and two null lists are also equal.
        if (!Intrinsics.areEqual(this.tmdbId, other.tmdbId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, other.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plot, other.plot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cast, other.cast)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.director, other.director)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, other.genre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseDate, other.releaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, other.rating)) {
            return false;
        }
        if (Intrinsics.areEqual(this.backdropPath, other.backdropPath)) {
            return true;
        }
        return false;
    }

    public final String getPlot() {
        return this.plot;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final int hashCode() {
        String tmdbId = this.tmdbId;
        int hashCode = 0;
        // A 31-based fold over the ten fields in declaration order, with a null field counting as
        // 0. For example, if only name is set, to "a", the result is 97 times 31 to the eighth
        // power in wrapping int arithmetic.
        int i = (tmdbId == null ? 0 : tmdbId.hashCode()) * 31;
        String name = this.name;
        int i2 = (i + (name == null ? 0 : name.hashCode())) * 31;
        String cover = this.cover;
        int i3 = (i2 + (cover == null ? 0 : cover.hashCode())) * 31;
        String plot = this.plot;
        int i4 = (i3 + (plot == null ? 0 : plot.hashCode())) * 31;
        String cast = this.cast;
        int i5 = (i4 + (cast == null ? 0 : cast.hashCode())) * 31;
        String director = this.director;
        int i6 = (i5 + (director == null ? 0 : director.hashCode())) * 31;
        String genre = this.genre;
        int i7 = (i6 + (genre == null ? 0 : genre.hashCode())) * 31;
        String releaseDate = this.releaseDate;
        int i8 = (i7 + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31;
        String rating = this.rating;
        int i9 = (i8 + (rating == null ? 0 : rating.hashCode())) * 31;
        List<String> list = this.backdropPath;
        if (list != null) {
            hashCode = list.hashCode();
        }
        return i9 + hashCode;
    }

    public final String getTmdbId() {
        return this.tmdbId;
    }

    public final String toString() {
        String tmdbId = this.tmdbId;
        String name = this.name;
        String cover = this.cover;
        String plot = this.plot;
        String cast = this.cast;
        String director = this.director;
        String genre = this.genre;
        String releaseDate = this.releaseDate;
        String rating = this.rating;
        List<String> list = this.backdropPath;
        // startBuilder and appendAll build the text in chunks in field order. rating and
        // backdropPath are appended with StringBuilder.append, so when unset they print as null.
        StringBuilder builder = StringBuilderAppender.startBuilder("SeriesInfo(tmdbId=", tmdbId, ", name=", name, ", cover=");
        StringBuilderAppender.appendAll(builder, cover, ", plot=", plot, ", cast=");
        StringBuilderAppender.appendAll(builder, cast, ", director=", director, ", genre=");
        StringBuilderAppender.appendAll(builder, genre, ", releaseDate=", releaseDate, ", rating=");
        builder.append(rating);
        builder.append(", backdropPath=");
        builder.append(list);
        builder.append(")");
        return builder.toString();
    }
}
