package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class Checks extends lp0 {
    private Checks() {
    }
}
