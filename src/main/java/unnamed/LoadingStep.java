package unnamed;

/** State of one catalogue row on the splash loading view. */
public enum LoadingStep {
    WAITING,
    ACTIVE,
    READY
}
