package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The image lists of a TMDB title: posters and logos, each with a file path and a language. */
public final class SectionSource {
    @SerializedName("posters")
    private List<CinemaImage> images;
    private List<CinemaImage> logos;

    public List<CinemaImage> getImages() {
        return this.images;
    }

    public List<CinemaImage> getLogos() {
        return this.logos;
    }
}
