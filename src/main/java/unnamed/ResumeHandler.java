/*
 * Runs when the owning job is cancelled and passes the cancellation on to a
 * CancellableContinuation. For a reusable continuation it first settles the reusable slot of the
 * dispatched continuation with compare-and-set loops, and only then cancels the continuation
 * directly.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeHandler extends ObservableBase {
    public final CancellableContinuation m;

    public ResumeHandler(CancellableContinuation cancellableContinuation) {
        this.m = cancellableContinuation;
    }

    @Override
    public final void onCancel(Throwable th) {
        Throwable prepareCancel = this.m.prepareCancel(getJob());
        CancellableContinuation abstractContinuation = this.m;
        if (abstractContinuation.isReusable()) {
            Continuation continuation = abstractContinuation.continuation;
            continuation.getClass();
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            AtomicReferenceFieldUpdater updater = DispatchedContinuation.reusableContinuationUpdater;
            // Postpone the cancellation while the continuation is claimed for reuse
            retry:
            while (true) {
                // If the slot holds the claimed marker, the cause is swapped in and the method
                // returns, leaving the cancellation to the claim holder. If a Throwable is already
                // there, nothing more is done. Any other value is cleared to null before
                // cancelling. Each inner loop retries while the slot still holds the value it
                // read, and the outer loop reads the slot again when that value changed.
                Object obj = updater.get(dispatchedContinuation);
                SymbolTag symbol = CommonValues.reusableClaimed;
                if (Checks.areEqual(obj, symbol)) {
                    do {
                        if (updater.compareAndSet(dispatchedContinuation, symbol, prepareCancel)) {
                            return;
                        }
                    } while (updater.get(dispatchedContinuation) == symbol);
                    continue;
                }
                if (obj instanceof Throwable) {
                    return;
                }
                do {
                    if (updater.compareAndSet(dispatchedContinuation, obj, null)) {
                        break retry;
                    }
                } while (updater.get(dispatchedContinuation) == obj);
            }
        }
        // This is reached for non-reusable continuations or after the slot was cleared. Only
        // non-reusable ones are detached from their parent.
        abstractContinuation.cancel(prepareCancel);
        if (!abstractContinuation.isReusable()) {
            abstractContinuation.detachChild();
        }
    }
}
