/*
 * Static forwards to kotlin.text.StringsKt for equality, prefix tests and replacement; y0 and A0
 * fix ignoreCase to false, so both match case-sensitively.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (JVM part) under its obfuscated member names. */
public final class iz1 extends StringUtils {
    private iz1() {
    }

    public static boolean y0(String a, String b) {
        return StringsKt.equals(a, b, false);
    }

    public static boolean C0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String A0(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
