package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class Util extends lp0 {
    private Util() {
    }
}
