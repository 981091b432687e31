package unnamed;

/** Another name for the string helpers in Strings (appendNumber = prefix + value). */
public final class StringHelpers extends Strings {
    private StringHelpers() {
    }

    public static String appendNumber(long value, String prefix) {
        return numbered(value, prefix);
    }
}
