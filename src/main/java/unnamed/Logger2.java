package unnamed;

/**
 * Shared throw helpers for library checks: each builds the library's exception and throws it,
 * so none of them returns.
 */
public final class Logger2 {
    private Logger2() {
    }

    /** A state the object cannot change in now (e.g. stable ids with observers registered). */
    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    /** An argument the library refuses (e.g. a local class as ViewModel). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed requirement with its message (kotlin require). */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A constraint connection to a side that does not exist, e.g. "left to baseline undefined". */
    public static void invalidSide(String side, String prefix) {
        throw new IllegalArgumentException(prefix + side + " undefined");
    }

    /** A failed requirement whose message ends with the value and the given character. */
    public static void failWithValue(int value, int suffix, String message) {
        throw new IllegalArgumentException(message + value + (char) suffix);
    }
}
