/*
 * Wraps a stream so that after mark(n), at most n bytes can be read or skipped until reset, which
 * keeps the marked position recoverable. Integer.MIN_VALUE in remaining means there is no limit.
 * allowedCount caps each request, and consume deducts the amount actually used.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int remaining;

    public LimitedInputStream(final SourceStream sourceStream) {
        super(sourceStream);
        this.remaining = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 once the limit is used up and otherwise caps n at remaining; for example,
     * remaining 10 and n 64 give 10.
     */
    public final long allowedCount(long n) {
        final int remaining = this.remaining;
        if (remaining == 0) {
            return -1L;
        }
        if (remaining != Integer.MIN_VALUE && n > remaining) {
            n = this.remaining;
        }
        return n;
    }

    public final void consume(final long n) {
        final int remaining = this.remaining;
        // A value of -1 means end of stream, so nothing is deducted for it.
        if (remaining != Integer.MIN_VALUE && n != -1L) {
            this.remaining = (int) (remaining - n);
        }
    }

    @Override
    public final int available() throws IOException {
        final int remaining = this.remaining;
        if (remaining == Integer.MIN_VALUE) {
            return super.available();
        }
        // Under a limit, the reported count never exceeds remaining.
        return Math.min(remaining, super.available());
    }

    @Override
    public final synchronized void mark(final int remaining) {
        super.mark(remaining);
        this.remaining = remaining;
    }

    @Override
    public final int read() throws IOException {
        if (this.allowedCount(1L) == -1L) {
            return -1;
        }
        final int read = super.read();
        this.consume(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Clearing the limit lets reads continue past the old readlimit.
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(final long n) throws IOException {
        final long allowedCount = this.allowedCount(n);
        if (allowedCount == -1L) {
            return 0L;
        }
        final long skip = super.skip(allowedCount);
        this.consume(skip);
        return skip;
    }

    @Override
    public final int read(final byte[] b, final int off, final int n) throws IOException {
        final int n2 = (int) this.allowedCount(n);
        if (n2 == -1) {
            return -1;
        }
        final int read = super.read(b, off, n2);
        this.consume(read);
        return read;
    }
}
