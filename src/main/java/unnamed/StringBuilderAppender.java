package unnamed;

/** Another name for the string-building helpers in Strings. */
public final class StringBuilderAppender extends Strings {
    private StringBuilderAppender() {
    }
}
