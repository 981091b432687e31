/*
 * The contract for a request body: its content type, its length in bytes, and how it writes itself
 * to a sink.
 */
package unnamed;

public abstract class RequestPayload {
    public abstract void writeTo(ByteSink sink);

    public abstract ContentType contentType();

    public abstract long contentLength();
}
