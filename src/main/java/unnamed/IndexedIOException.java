/*
 * An IOException that carries its cause together with an integer error code.
 */
package unnamed;

import java.io.IOException;

public final class IndexedIOException extends IOException {
    public final int errorCode;

    public IndexedIOException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
