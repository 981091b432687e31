package unnamed;

/**
 * The two kinds of TMDB title the featured banner shows.
 */
public enum MediaType {
    MOVIE,
    TV
}
