package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class PropertyChecks extends lp0 {
    private PropertyChecks() {
    }
}
