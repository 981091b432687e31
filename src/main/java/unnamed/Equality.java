package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class Equality extends lp0 {
    private Equality() {
    }
}
