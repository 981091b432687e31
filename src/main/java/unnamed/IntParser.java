/*
 * Static forwards to Kotlin's StringsKt parsers under several names, each returning null instead
 * of throwing on bad text. For example, "3000000000" gives null from the int forms but a value
 * from the long ones.
 */
package unnamed;

import kotlin.text.StringsKt;

/** The number parsers of kotlin.text.StringsKt; the declared StringsKt copy extends it. */
public abstract class IntParser {
    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Integer parseOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Long parseLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
