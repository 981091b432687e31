package unnamed;

/** Another name for the string-building helpers in Strings. */
public final class Formatter extends Strings {
    private Formatter() {
    }
}
