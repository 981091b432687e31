package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB details of a movie in the asked language: the fields the explore banner merges. */
public final class MovieDetailsResponse {
    @SerializedName("title")
    private String title;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("genres")
    private List<Genre> genres;
    @SerializedName("overview")
    private String overview;

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public String getOverview() {
        return overview;
    }
}
