/*
 * Holds the details of one TMDB title: id, overview, backdrop path, vote average, release and
 * first-air dates, runtime, genres, credits, images, and the recommendation and similar lists.
 * Every field is final, so a change goes through the static copy method, which builds a new
 * instance. That copy can replace the overview, backdrop and images and reuses all other fields
 * from the original. equals, hashCode and toString cover all twelve fields, as a Kotlin data class
 * would, and getYear picks the release date, else the first-air date.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CinemaMetadata {
    private final int id;
    private final String overview;
    private final String backdrop_path;
    /**
     * The vote average and the runtime are boxed, so either can be null when the source gives no
     * value; callers must check before unboxing.
     */
    private final Double vote_average;
    private final String release_date;
    private final String first_air_date;
    private final Integer runtime;
    private final List<Genre> genres;
    private final CinemaCredits credits;
    private final SectionSource images;
    private final TmdbMovieResponse recommendations;
    private final TmdbMovieResponse similar;

    /**
     * Stores each argument as given, with no null checks. The raw List is assigned to the
     * List<Genre> field unchecked, so a list holding other element types is only found out when a
     * caller reads its elements.
     */
    public CinemaMetadata(
            int id,
            String overview,
            String backdrop_path,
            Double vote_average,
            String release_date,
            String first_air_date,
            Integer runtime,
            List genres,
            CinemaCredits credits,
            SectionSource images,
            TmdbMovieResponse recommendations,
            TmdbMovieResponse similar) {
        this.id = id;
        this.overview = overview;
        this.backdrop_path = backdrop_path;
        this.vote_average = vote_average;
        this.release_date = release_date;
        this.first_air_date = first_air_date;
        this.runtime = runtime;
        this.genres = genres;
        this.credits = credits;
        this.images = images;
        this.recommendations = recommendations;
        this.similar = similar;
    }

    // Copies the given details; bits 2, 4 and 0x200 of the mask keep the original overview, backdrop and images.
    public static CinemaMetadata a(
            CinemaMetadata original,
            String overview,
            String backdropPath,
            SectionSource images,
            int i) {
        // Example: with mask 6 (bits 2 and 4), the overview and backdrop come from the original
        // and the images argument is used. With mask 0, all three arguments are used as passed,
        // null included.
        if ((i & 2) != 0) {
            overview = original.overview;
        }

        if ((i & 4) != 0) {
            backdropPath = original.backdrop_path;
        }

        if ((i & 0x200) != 0) {
            images = original.images;
        }

        // The nine fields the mask does not touch are passed by reference, so the copy shares the
        // original's genre list, credits and response objects.
        return new CinemaMetadata(
                original.id,
                overview,
                backdropPath,
                original.vote_average,
                original.release_date,
                original.first_air_date,
                original.runtime,
                original.genres,
                original.credits,
                images,
                original.recommendations,
                original.similar
        );
    }

    public final String getBackdropPath() {
        return this.backdrop_path;
    }

    public final CinemaCredits getCredits() {
        return this.credits;
    }

    public final String getFirstAirDate() {
        return this.first_air_date;
    }

    public final List<Genre> getGenres() {
        return this.genres;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true at once for the same instance, which skips the field-by-field comparison.
        if (this == other) {
            return true;
        } else if (!(other instanceof CinemaMetadata)) {
            return false;
        } else {
            CinemaMetadata that = (CinemaMetadata) other;
            // The id is compared first because it is a plain int and the cheapest check. The other
            // fields follow in declaration order, and the first difference found ends the
            // comparison.
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.overview, that.overview)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backdrop_path, that.backdrop_path)) {
                return false;
            } else if (!lp0.b(this.vote_average, that.vote_average)) {
                return false;
            } else if (!Intrinsics.areEqual(this.release_date, that.release_date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.first_air_date, that.first_air_date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.runtime, that.runtime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.genres, that.genres)) {
                return false;
            } else if (!Intrinsics.areEqual(this.credits, that.credits)) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, that.images)) {
                return false;
            } else if (!Intrinsics.areEqual(this.recommendations, that.recommendations)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.similar, that.similar);
            }
        }
    }

    public final int getId() {
        return this.id;
    }

    public final SectionSource getImages() {
        return this.images;
    }

    public final String getOverview() {
        return this.overview;
    }

    @Override
    public final int hashCode() {
        // Follows the 31-multiplier scheme: each field's hash is added, or 0 when the field is
        // null, and the sum is multiplied by 31. Example: id 1 with every other field null gives
        // 31 to the 11th power, which wraps on int overflow.
        int hash = this.id * 0x1F;
        int similarHash = 0;
        String overview = this.overview;
        int afterOverview = (hash + (overview == null ? 0 : overview.hashCode())) * 0x1F;
        String backdropPath = this.backdrop_path;
        int afterBackdrop = (afterOverview + (backdropPath == null ? 0 : backdropPath.hashCode())) * 0x1F;
        Double voteAverage = this.vote_average;
        int afterVote = (afterBackdrop + (voteAverage == null ? 0 : ((int) voteAverage.hashCode()))) * 0x1F;
        String releaseDate = this.release_date;
        int afterRelease = (afterVote + (releaseDate == null ? 0 : releaseDate.hashCode())) * 0x1F;
        String firstAirDate = this.first_air_date;
        int afterFirstAir = (afterRelease + (firstAirDate == null ? 0 : firstAirDate.hashCode())) * 0x1F;
        Integer runtime = this.runtime;
        int afterRuntime = (afterFirstAir + (runtime == null ? 0 : runtime.hashCode())) * 0x1F;
        List<Genre> genres = this.genres;
        int afterGenres = (afterRuntime + (genres == null ? 0 : genres.hashCode())) * 0x1F;
        CinemaCredits credits = this.credits;
        int afterCredits = (afterGenres + (credits == null ? 0 : credits.hashCode())) * 0x1F;
        SectionSource images = this.images;
        int afterImages = (afterCredits + (images == null ? 0 : images.hashCode())) * 0x1F;
        TmdbMovieResponse recommendations = this.recommendations;
        int afterRecommendations = (afterImages + (recommendations == null ? 0 : recommendations.hashCode())) * 0x1F;
        TmdbMovieResponse similar = this.similar;
        // The last field is added after the final multiplication and is not multiplied itself, so
        // a null similar list adds nothing.
        if (similar != null) {
            similarHash = similar.hashCode();
        }

        return afterRecommendations + similarHash;
    }

    public final TmdbMovieResponse getRecommendations() {
        return this.recommendations;
    }

    public final String getReleaseDate() {
        return this.release_date;
    }

    public final Integer getRuntime() {
        return this.runtime;
    }

    public final TmdbMovieResponse getSimilar() {
        return this.similar;
    }

    public final Double getVoteAverage() {
        return this.vote_average;
    }

    /** The release (or first air) year, e.g. "2019" from "2019-05-03"; null when TMDB gives no date. */
    public final String getYear() {
        // An empty release date counts as missing. Example: release "" and first air "2020-01-10"
        // give the first-air date here, so the result is "2020".
        String date = release_date != null && !release_date.isEmpty() ? release_date : first_air_date;
        // A date shorter than four characters, such as "abc", returns null rather than throwing on
        // substring. Only the first four characters are taken, with no check that they are digits.
        return date != null && date.length() >= 4 ? date.substring(0, 4) : null;
    }

    @Override
    public final String toString() {
        int id = this.id;
        String overview = this.overview;
        String backdropPath = this.backdrop_path;
        Double voteAverage = this.vote_average;
        String releaseDate = this.release_date;
        String firstAirDate = this.first_air_date;
        Integer runtime = this.runtime;
        List<Genre> genres = this.genres;
        CinemaCredits credits = this.credits;
        SectionSource images = this.images;
        TmdbMovieResponse recommendations = this.recommendations;
        TmdbMovieResponse similar = this.similar;
        // Produces text such as "CinemaMetadata(id=5, overview=..., similar=null)".
        // StringBuilder.append prints each null field as the word null.
        StringBuilder builder = new StringBuilder("CinemaMetadata(id=");
        builder.append(id);
        builder.append(", overview=");
        builder.append(overview);
        builder.append(", backdrop_path=");
        builder.append(backdropPath);
        builder.append(", vote_average=");
        builder.append(voteAverage);
        builder.append(", release_date=");
        Strings.appendAll(builder, releaseDate, ", first_air_date=", firstAirDate, ", runtime=");
        builder.append(runtime);
        builder.append(", genres=");
        builder.append(genres);
        builder.append(", credits=");
        builder.append(credits);
        builder.append(", images=");
        builder.append(images);
        builder.append(", recommendations=");
        builder.append(recommendations);
        builder.append(", similar=");
        builder.append(similar);
        builder.append(")");
        return builder.toString();
    }
}
