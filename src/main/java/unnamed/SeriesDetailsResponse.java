package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB details of a tv show in the asked language; its name and first air date stand for title and release date. */
public final class SeriesDetailsResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("first_air_date")
    private String firstAirDate;
    @SerializedName("genres")
    private List<Genre> genres;
    @SerializedName("overview")
    private String overview;

    public String getTitle() {
        return name;
    }

    public String getReleaseDate() {
        return firstAirDate;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public String getOverview() {
        return overview;
    }
}
