/*
 * Holds the Throwable that a failed future completed with.
 */
package unnamed;

public final class FailedFuture {

    public final Throwable cause;

    static {
        new FailedFuture(new FailureCause("Failure occurred while trying to finish a future."));
    }

    public FailedFuture(final Throwable cause) {
        // Dereferencing cause makes a null argument throw NullPointerException.
        cause.getClass();
        this.cause = cause;
    }
}
