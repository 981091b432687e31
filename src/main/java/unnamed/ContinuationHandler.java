/*
 * Links an error callback to a CancellableJob. When an error arrives, the job is completed with
 * the tracker from getTracker(), and tryCancel passes cancellation on to that same tracker.
 */
package unnamed;

public final class ContinuationHandler extends ObservableBase implements ThrowableHandler {
    public final CancellableJob continuation;

    public ContinuationHandler(CancellableJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError(Throwable cause) {
        // The cause is not forwarded here. The job receives only the tracker.
        this.continuation.complete(getTracker());
    }

    @Override
    public final boolean tryCancel(Throwable cause) {
        return getTracker().cancel(cause);
    }
}
