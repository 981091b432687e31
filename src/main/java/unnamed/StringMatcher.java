package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt comparisons (startsWith comes from StringUtils). */
public final class StringMatcher extends Strings {
    private StringMatcher() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
