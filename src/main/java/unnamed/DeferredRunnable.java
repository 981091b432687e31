/*
 * A Runnable that calls dispatch() on a DeferredTarget. With kind 0 it dispatches at once; with
 * any other kind it first sets the target's ready flag.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final DeferredTarget target;

    public DeferredRunnable(DeferredTarget deferredTarget, int kind) {
        this.kind = kind;
        this.target = deferredTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.dispatch();
                return;
            default:
                // ready is set before the call, so it is already true while dispatch() runs.
                this.target.ready = true;
                this.target.dispatch();
                return;
        }
    }
}
