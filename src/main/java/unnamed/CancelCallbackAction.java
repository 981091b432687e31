/*
 * When invoked, removes the pending callback from the owner's handler, ignores the cause argument
 * and returns Unit, so the callback will not run after cancellation.
 */
package unnamed;

public final class CancelCallbackAction extends ArityLambda implements SuspendFunction1 {
    public final HandlerDispatcher owner;

    public final DeliverResultRunnable callback;

    public CancelCallbackAction(HandlerDispatcher owner, DeliverResultRunnable callback) {
        super(1);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object cause) {

        this.owner.handler.removeCallbacks(this.callback);

        return Unit.INSTANCE;
    }
}
