package unnamed;

/** Another name for the StringsKt facade StringUtils. */
public final class TextMatching extends StringUtils {
    private TextMatching() {
    }
}
