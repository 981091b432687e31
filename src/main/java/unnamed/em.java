package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** kotlin.text.Charsets under obfuscated names: a is UTF-8, b is US-ASCII; Encodings extends it. */
public class em {
    public static final Charset a = Charsets.UTF_8;
    public static final Charset b = Charsets.US_ASCII;
    /** The charset String.toByteArray() uses when none is given. */
    public static final Charset DEFAULT = Charsets.UTF_8;

    protected em() {
    }
}
