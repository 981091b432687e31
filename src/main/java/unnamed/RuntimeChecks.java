package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class RuntimeChecks extends lp0 {
    private RuntimeChecks() {
    }
}
