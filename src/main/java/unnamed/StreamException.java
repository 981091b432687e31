/*
 * Exception carrying a message and, optionally, a cause, both passed unchanged to
 * BaseStreamException.
 */
package unnamed;

public final class StreamException extends BaseStreamException
{
    public StreamException(final String message) {
        super(message);
    }

    public StreamException(final String s, final Throwable t) {
        super(s, t);
    }
}
