package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under its obfuscated member names (X0, L0 and Y0 come from StringUtils). */
public final class az1 extends StringUtils {
    private az1() {
    }

    public static String O0(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static CharSequence P0(CharSequence s) {
        return StringsKt.reversed(s);
    }

    public static List<String> D0(int size, CharSequence s) {
        return StringsKt.chunked(s, size);
    }
}
