package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The images block of a TMDB title; the cinema screens use its logos. */
public final class TmdbImages {
    @SerializedName("logos")
    private List<CinemaImage> logos;

    public List<CinemaImage> getLogos() {
        return logos;
    }
}
