/*
 * An IOException for failed HTTP responses. The three-argument form appends the status to the
 * message, so "Not found" with 404 becomes "Not found, status code: 404", and it keeps the cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException() {
    }

    public HttpStatusException(String msg) {
        super(msg);
    }

    public HttpStatusException(int status, IOException cause, String msg) {
        super(msg + ", status code: " + status, cause);
    }
}
