/*
 * Reads text lines from a file stream through an 8 KB buffer, splitting on the newline byte and
 * dropping a carriage return just before it. A line that runs past the buffered bytes is gathered
 * across refills in a TrimmingByteArrayStream. readLine and close both lock on the stream, and a
 * null buffer marks the reader as closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final FileInputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int limit;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // throw null raises a NullPointerException, so a null charset fails here.
        if (charset == null) {
            throw null;
        }
        // Only CharsetHolder.DEFAULT is accepted; any other charset is logged and rejected with a
        // NullPointerException.
        if (!charset.equals(CharsetHolder.DEFAULT)) {
            Logger2.error("Unsupported encoding");
            throw null;
        }
        this.stream = fileInputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] bArr = this.buffer;
            if (bArr == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only once the buffer is used up; end of stream at a line boundary throws
            // EOFException instead of returning null.
            if (this.pos >= this.limit) {
                int read = this.stream.read(bArr, 0, bArr.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
            }
            for (int i = this.pos; i != this.limit; i++) {
                byte[] bArr2 = this.buffer;
                if (bArr2[i] == 10) {
                    int i2 = this.pos;
                    int i3;
                    // Example: buffered bytes "ab\r\n" from pos 0 find the newline at 3, i3
                    // becomes 2 and the line is "ab"; a newline at pos itself gives an empty line.
                    if (i != i2) {
                        i3 = i - 1;
                        if (bArr2[i3] != 13) {
                            i3 = i;
                        }
                    } else {
                        i3 = i;
                    }
                    String str = new String(bArr2, i2, i3 - i2, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            // No newline is left in the buffer, so the line continues past it; the collector
            // starts with the remaining byte count plus 80.
            TrimmingByteArrayStream trimmingByteArrayStream = new TrimmingByteArrayStream(this, (this.limit - this.pos) + 80);
            while (true) {
                byte[] bArr3 = this.buffer;
                int i4 = this.pos;
                trimmingByteArrayStream.write(bArr3, i4, this.limit - i4);
                // limit is set to -1 before the read so that, if the read throws, the next call
                // sees an empty buffer and refills rather than returning bytes already copied.
                this.limit = -1;
                InputStream inputStream = this.stream;
                byte[] bArr4 = this.buffer;
                int read2 = inputStream.read(bArr4, 0, bArr4.length);
                if (read2 != -1) {
                    this.pos = 0;
                    this.limit = read2;
                    for (int i5 = 0; i5 != this.limit; i5++) {
                        byte[] bArr5 = this.buffer;
                        if (bArr5[i5] == 10) {
                            int i6 = this.pos;
                            if (i5 != i6) {
                                // Only bytes before the newline are appended; a newline as the
                                // first byte adds nothing.
                                trimmingByteArrayStream.write(bArr5, i6, i5 - i6);
                            }
                            this.pos = i5 + 1;
                            return trimmingByteArrayStream.toString();
                        }
                    }
                } else {
                    // End of stream with a partial line pending throws EOFException and the
                    // gathered bytes are dropped.
                    throw new EOFException();
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // A second close does nothing because the buffer is already null.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }
}
