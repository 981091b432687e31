package unnamed;

import java.util.Locale;

/** Another name for the string helpers in Strings (g = lowercase, addHash = mixHash, newBuilder = a field-list start). */
public final class EnumHelper extends Strings {
    private EnumHelper() {
    }

    public static String g(Locale locale, String s, Locale unused) {
        return s.toLowerCase(locale);
    }

    public static int addHash(int h, int multiplier, Object value) {
        return mixHash(h, multiplier, value);
    }

    /** a + b + c + value + d, left open for more fields. */
    public static StringBuilder newBuilder(long value, String a, Object b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(value).append(d);
    }
}
