/*
 * IllegalStateException subtype that can be built with or without a message.
 */
package unnamed;

public final class InvalidStateError extends IllegalStateException {
    public InvalidStateError() {
    }

    public InvalidStateError(String message) {
        super(message);
    }
}
