/*
 * ByteArrayOutputStream whose toString decodes the written bytes with the LineReader's charset,
 * leaving out at most one trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmingByteArrayStream extends ByteArrayOutputStream {
    public final LineReader settings;

    public TrimmingByteArrayStream(LineReader settings, int i) {
        super(i);
        this.settings = settings;
    }

    @Override
    public final String toString() {
        int len = this.count;
        // drop a trailing carriage return
        if (len > 0 && this.buf[len - 1] == 13) {
            len--;
        }
        try {
            // Only one byte is dropped. For example, the bytes 'a', 13, 13 decode as "a\r".
            return new String(this.buf, 0, len, this.settings.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset object, so this failure is treated as
            // unreachable and rethrown as AssertionError.
            throw new AssertionError(e);
        }
    }
}
