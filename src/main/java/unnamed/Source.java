/*
 * Declares a closeable source that reads up to maxBytes into a Buffer2 and exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer2 sink, long maxBytes);

    Timeout timeout();
}
