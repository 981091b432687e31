package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class CoreUtils extends lp0 {
    private CoreUtils() {
    }
}
