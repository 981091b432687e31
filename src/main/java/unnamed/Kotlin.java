package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class Kotlin extends lp0 {
    private Kotlin() {
    }
}
