/*
 * Wraps a stream and counts the bytes read through it, so that hitting end of stream before the
 * expected length raises an IOException naming both counts. Every read path passes its result to
 * countBytes, which adds non-negative counts and checks the total once a negative result arrives.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthLimitedInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    /**
     * A negative argument marks end of stream: with expectedLength 100 and 60 bytes read, 100 - 60
     * > 0 throws, while 100 or more returns quietly.
     */
    public final void countBytes(int i) throws IOException {
        int i2 = this.bytesRead;
        if (i < 0) {
            long j = this.expectedLength;
            if (j - i2 > 0) {
                throw new IOException("Failed to read all expected data, expected: " + j + ", but read: " + this.bytesRead);
            }
            return;
        }
        this.bytesRead = i2 + i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still owed by expectedLength, even when the wrapped stream
        // says fewer are ready.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int i = super.read();
        // Turns the single-byte result into a count: one byte read, or -1 at end of stream.
        countBytes(i >= 0 ? 1 : -1);
        return i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int count;
        count = super.read(bArr, i, i2);
        countBytes(count);
        return count;
    }
}
