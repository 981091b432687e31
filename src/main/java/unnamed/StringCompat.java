package unnamed;

/** Another name for the StringsKt facade and string helpers in Strings. */
public final class StringCompat extends Strings {
    private StringCompat() {
    }
}
