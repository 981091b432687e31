/*
 * Wraps a deferred call on an ActionTarget: running it with action code 0 reports a dismissal
 * passing false, and any other code invokes the target's action.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int action;

    public final ActionTarget target;

    public ActionRunnable(ActionTarget target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ActionTarget target = this.target;
        switch (action) {
            case 0:
                target.onDismissed(false);
                break;
            default:
                target.onAction();
                break;
        }
    }
}
