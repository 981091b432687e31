package unnamed;

/** Another name for the string-building helpers in Strings. */
public final class StringConcat extends Strings {
    private StringConcat() {
    }
}
