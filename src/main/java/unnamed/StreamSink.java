/*
 * Sink adapter with two behaviors, chosen by the constructor used and stored in kind. Kind 1
 * writes a Buffer straight into an OutputStream segment by segment, checking the timeout before
 * each segment and returning drained segments to the pool. Kind 0 wraps another StreamSink and
 * runs each write chunk, flush and close between timeout.enter() and timeout.exit(), turning a
 * reached timeout into the timeout's exception. Every method catches any throwable and rethrows it
 * unchanged through rethrow, so checked exceptions pass through without a throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamSink implements FlushableSink {
    /**
     * 0 wraps another StreamSink and 1 wraps an OutputStream; the switch default in each method
     * handles 1.
     */
    public final int kind;
    public final Object target;
    public final TimeoutSocketCloser timeout;

    public StreamSink(OutputStream out, TimeoutSocketCloser timeout) {
        this.kind = 1;
        this.target = out;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        int i = this.kind;
        Object target = this.target;
        TimeoutSocketCloser asyncTimeout = this.timeout;
        switch (i) {
            case 0:
                try {
                    ResultKt.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        Segment tail = source.head;
                        tail.getClass();
                        // toCopy adds up whole segment lengths from the head until it reaches
                        // 65536 or byteCount, then is capped at byteCount. Example: with 8192-byte
                        // segments and byteCount 100000, the first chunk is 65536 after eight
                        // segments and the second is 34464.
                        long toCopy = 0;
                        while (true) {
                            if (toCopy < 65536) {
                                toCopy += (long) (tail.limit - tail.pos);
                                if (toCopy < byteCount) {
                                    tail = tail.next;
                                    tail.getClass();
                                    continue;
                                }
                                toCopy = byteCount;
                            }
                            StreamSink streamSink = (StreamSink) target;
                            // Each chunk gets its own enter and exit pair, so timing applies per
                            // chunk rather than to the whole write.
                            asyncTimeout.enter();
                            try {
                                try {
                                    // Lets the IOException handler compile, as write declares no checked exceptions
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    streamSink.write(source, toCopy);
                                } catch (IOException e) {
                                    // When exit() reports true, the IOException is replaced by the
                                    // timeout's exception; otherwise the original is rethrown.
                                    throw asyncTimeout.exit() ? asyncTimeout.toTimeoutException(e) : e;
                                }
                            } catch (Throwable e) {
                                asyncTimeout.exit();
                                throw e;
                            }
                            // Even a write that completes fails when exit() reports true.
                            if (asyncTimeout.exit()) {
                                throw asyncTimeout.toTimeoutException(null);
                            }
                            // The wrapped sink removes the bytes from source itself, so only the
                            // count is lowered here; break returns to the outer loop for the next
                            // chunk.
                            byteCount -= toCopy;
                            break;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    Throwable it = th;
                    throw rethrow(it);
                }
            default:
                try {
                    ResultKt.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        // The deadline is checked once per segment, before that segment's bytes
                        // are written.
                        asyncTimeout.throwIfReached();
                        Segment segment = source.head;
                        segment.getClass();
                        // Writes at most one segment's readable bytes. Example: with pos 0, limit
                        // 8192 and byteCount 3000, it writes 3000 and leaves pos at 3000 with the
                        // segment still at the head.
                        int toCopy2 = (int) Math.min(byteCount, (long) (segment.limit - segment.pos));
                        ((OutputStream) target).write(segment.data, segment.pos, toCopy2);
                        int newPos = segment.pos + toCopy2;
                        segment.pos = newPos;
                        long j = (long) toCopy2;
                        byteCount -= j;
                        // source.size falls in step with byteCount, so the buffer's size keeps
                        // matching its segments.
                        source.size -= j;
                        // A drained segment is unlinked from the buffer and handed to SegmentPool
                        // for reuse; a partly read segment stays as head.
                        if (newPos == segment.limit) {
                            source.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    Throwable it2 = th2;
                    throw rethrow(it2);
                }
        }
    }

    @Override
    public void flush() {
        int i = this.kind;
        Object target = this.target;
        try {
            switch (i) {
                case 0:
                    StreamSink sink = (StreamSink) target;
                    // Flush of the wrapped sink uses the same enter and exit handling as write.
                    this.timeout.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException cause) {
                            throw this.timeout.exit() ? this.timeout.toTimeoutException(cause) : cause;
                        }
                    } catch (Throwable e) {
                        this.timeout.exit();
                        throw e;
                    }
                    if (this.timeout.exit()) {
                        throw this.timeout.toTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable th) {
            Throwable it = th;
            throw rethrow(it);
        }
    }

    @Override
    public Timeout timeout() {
        int i = this.kind;
        TimeoutSocketCloser timeout = this.timeout;
        // Both kinds return the same timeout object given to the constructor.
        return timeout;
    }

    @Override
    public void close() {
        int i = this.kind;
        Object target = this.target;
        try {
            switch (i) {
                case 0:
                    StreamSink sink = (StreamSink) target;
                    // Close of the wrapped sink uses the same enter and exit handling as write.
                    this.timeout.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException cause) {
                            throw this.timeout.exit() ? this.timeout.toTimeoutException(cause) : cause;
                        }
                    } catch (Throwable e) {
                        this.timeout.exit();
                        throw e;
                    }
                    if (this.timeout.exit()) {
                        throw this.timeout.toTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable th) {
            Throwable it = th;
            throw rethrow(it);
        }
    }

    @Override
    public String toString() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return "AsyncTimeout.sink(" + ((StreamSink) target) + ")";
            default:
                return "sink(" + ((OutputStream) target) + ")";
        }
    }

    public StreamSink(TimeoutSocketCloser timeout, StreamSink target) {
        this.kind = 0;
        this.timeout = timeout;
        this.target = target;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // rethrow(...), which the compiler treats as ending the path.
        throw (T) thrown;
    }
}
