package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class EqualityUtils extends lp0 {
    private EqualityUtils() {
    }
}
