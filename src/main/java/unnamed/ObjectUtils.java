package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class ObjectUtils extends lp0 {
    private ObjectUtils() {
    }
}
