package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt.toDoubleOrNull (plus the IntParser number parsers). */
public final class DoubleParser extends IntParser {
    private DoubleParser() {
    }

    public static Double parseDoubleOrNull(String s) {
        return StringsKt.toDoubleOrNull(s);
    }
}
