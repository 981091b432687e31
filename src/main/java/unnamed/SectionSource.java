package unnamed;

import java.util.List;

/** The image lists of a TMDB title: pictures and logos, each with a file path and a language. */
public final class SectionSource {
    private List<CinemaImage> images;
    private List<CinemaImage> logos;

    public List<CinemaImage> getImages() {
        return this.images;
    }

    public List<CinemaImage> getLogos() {
        return this.logos;
    }
}
