/*
 * Unchecked exception, with constructors taking a response, a message, a cause, or a message and a
 * cause.
 */
package unnamed;

import java.util.Objects;

/**
 * Exception for an unexpected, unsuccessful HTTP response.
 */
public final class HttpException extends RuntimeException {
  public HttpException(ApiResponse response) {
    // requireNonNull runs before any field is read, so a null response throws NullPointerException
    // "response == null". Otherwise status 404 with reason "Not Found" gives "HTTP 404 Not Found".
    super("HTTP " + Objects.requireNonNull(response, "response == null").status.code + " " + response.status.reason);
  }

  public HttpException() {
    super();
  }

  public HttpException(String message) {
    super(message);
  }

  public HttpException(String message, Throwable cause) {
    super(message, cause);
  }

  public HttpException(Throwable cause) {
    super(cause);
  }
}
