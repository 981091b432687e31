package unnamed;

/** Kotlin's Ref.BooleanRef: a captured mutable boolean local. */
public final class BooleanHolder {
    public boolean value;
}
