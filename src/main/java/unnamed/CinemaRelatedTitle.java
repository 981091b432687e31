/*
 * Holds one title record of nine fields: a numeric id plus title, name, their original forms,
 * release and first-air dates, and backdrop and poster paths. Getters expose six of the fields.
 * equals, hashCode and toString all cover the same nine fields, so two records match only when
 * every field matches, and equal records hash alike. No code here writes the fields, so an
 * instance carries whatever values it was built with.
 */
package unnamed;

public final class CinemaRelatedTitle {
    private String backdrop_path;
    private String first_air_date;
    private int id;
    private String name;
    private String original_name;
    private String original_title;
    private String poster_path;
    private String release_date;
    private String title;

    public final String getFirstAirDate() {
        return this.first_air_date;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOriginalName() {
        return this.original_name;
    }

    public final String getOriginalTitle() {
        return this.original_title;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CinemaRelatedTitle)) {
            return false;
        }
        CinemaRelatedTitle cinemaRelatedTitle = (CinemaRelatedTitle)object;
        if (this.id != cinemaRelatedTitle.id) {
            return false;
        }
        if (!Checks.areEqual(this.title, cinemaRelatedTitle.title)) {
            return false;
        }
        if (!Checks.areEqual(this.name, cinemaRelatedTitle.name)) {
            return false;
        }
        if (!Checks.areEqual(this.original_title, cinemaRelatedTitle.original_title)) {
            return false;
        }
        if (!Checks.areEqual(this.original_name, cinemaRelatedTitle.original_name)) {
            return false;
        }
        if (!Checks.areEqual(this.release_date, cinemaRelatedTitle.release_date)) {
            return false;
        }
        if (!Checks.areEqual(this.first_air_date, cinemaRelatedTitle.first_air_date)) {
            return false;
        }
        if (!Checks.areEqual(this.backdrop_path, cinemaRelatedTitle.backdrop_path)) {
            return false;
        }
        if (!Checks.areEqual(this.poster_path, cinemaRelatedTitle.poster_path)) {
            return false;
        }
        return true;
    }

    public final String getPosterPath() {
        return this.poster_path;
    }

    public final String getReleaseDate() {
        return this.release_date;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying the running
        // value by 31 before adding each field's hash, with a null string counting as 0. With
        // every string null the result is the id multiplied by 31 eight times, wrapping on int
        // overflow; id 0 with all strings null gives 0.
        int idHash = this.id;
        String title = this.title;
        // Starts at 0, so a null poster path adds nothing in the last step.
        int posterPathHash = 0;
        int titleHash = title == null ? 0 : title.hashCode();
        String name = this.name;
        int nameHash = name == null ? 0 : name.hashCode();
        String originalTitle = this.original_title;
        int originalTitleHash = originalTitle == null ? 0 : originalTitle.hashCode();
        String originalName = this.original_name;
        int originalNameHash = originalName == null ? 0 : originalName.hashCode();
        String releaseDate = this.release_date;
        int releaseDateHash = releaseDate == null ? 0 : releaseDate.hashCode();
        String firstAirDate = this.first_air_date;
        int firstAirDateHash = firstAirDate == null ? 0 : firstAirDate.hashCode();
        String backdropPath = this.backdrop_path;
        int backdropPathHash = backdropPath == null ? 0 : backdropPath.hashCode();
        String posterPath = this.poster_path;
        if (posterPath != null) {
            posterPathHash = posterPath.hashCode();
        }
        return (((((((idHash * 31 + titleHash) * 31 + nameHash) * 31 + originalTitleHash) * 31 + originalNameHash) * 31 + releaseDateHash) * 31 + firstAirDateHash) * 31 + backdropPathHash) * 31 + posterPathHash;
    }

    @Override
    public final String toString() {
        int id = this.id;
        String title = this.title;
        String name = this.name;
        String originalTitle = this.original_title;
        String originalName = this.original_name;
        String releaseDate = this.release_date;
        String firstAirDate = this.first_air_date;
        String backdropPath = this.backdrop_path;
        String posterPath = this.poster_path;
        StringBuilder stringBuilder = new StringBuilder();
        // The text opens as CinemaRelatedTitle(id=..., title=..., name=. The remaining values go
        // to AppendHelper.appendFields and FormatHelper.finish, each paired with the label that
        // follows it, and the text ends with the closing parenthesis.
        stringBuilder.append("CinemaRelatedTitle(id=");
        stringBuilder.append(id);
        stringBuilder.append(", title=");
        stringBuilder.append(title);
        stringBuilder.append(", name=");
        AppendHelper.appendFields(stringBuilder, name, ", original_title=", originalTitle, ", original_name=");
        AppendHelper.appendFields(stringBuilder, originalName, ", release_date=", releaseDate, ", first_air_date=");
        AppendHelper.appendFields(stringBuilder, firstAirDate, ", backdrop_path=", backdropPath, ", poster_path=");
        return FormatHelper.finish(stringBuilder, posterPath, ")");
    }
}
