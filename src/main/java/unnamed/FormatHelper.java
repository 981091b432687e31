package unnamed;

/** The end of a data class toString: the last value and the closing text. */
public final class FormatHelper {
    private FormatHelper() {
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
