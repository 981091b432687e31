/*
 * Continuation that, when resumed, stores the value in result, sets the top bit of resultState and
 * calls owner.resume with itself, returning what that call returns.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase2 {
    public int resultState;
    public final ObserverRepository owner;
    public CallTask callback;
    public Object result;

    public SuspendContinuation5(ObserverRepository owner, ContinuationBase2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= 0x80000000;
        return owner.resume((SuspendContinuation5) this);
    }
}
