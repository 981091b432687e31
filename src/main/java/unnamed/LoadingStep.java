package unnamed;

/** State of one catalogue row (TV, movies, series) on the content loading screen. */
public enum LoadingStep {
    WAITING,
    ACTIVE,
    READY
}
