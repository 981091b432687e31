package unnamed;

/** Kotlin's Ref.IntRef: a captured mutable int local. */
public final class Counter {
    public int value;
}
