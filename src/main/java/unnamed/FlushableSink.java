/*
 * A byte sink contract: write2 takes byteCount bytes from a Buffer2, plus flush, close and
 * timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface FlushableSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write2(Buffer2 source, long byteCount);
}
