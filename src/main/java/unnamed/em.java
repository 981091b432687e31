package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** kotlin.text.Charsets under obfuscated names: a is UTF-8, b is US-ASCII; Encodings and TextCharsets extend it. */
public class em {
    public static final Charset a = Charsets.UTF_8;
    public static final Charset b = Charsets.US_ASCII;
    public static final Charset UTF_8 = Charsets.UTF_8;
    /** The charset String.toByteArray() uses when none is given. */
    public static final Charset DEFAULT = Charsets.UTF_8;

    protected em() {
    }
}
