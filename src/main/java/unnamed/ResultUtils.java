package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class ResultUtils extends lp0 {
    private ResultUtils() {
    }
}
