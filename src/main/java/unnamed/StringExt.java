package unnamed;

/** Another name for the StringsKt facade StringUtils. */
public final class StringExt extends StringUtils {
    private StringExt() {
    }
}
