/*
 * Continuation that records the value it is resumed with in result, sets the top bit of label
 * while keeping its lower bits, and calls target.execute again with a null first argument and
 * itself as the continuation.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationBase2 {
    public SuspendingOperation savedOperation;
    public SuspendState savedState;
    public SuspendContext savedContext;
    public Object result;
    public int label;
    public final SuspendingOperation target;

    public DelegatingContinuation(SuspendingOperation target, ContinuationBase2 continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(null, this);
    }
}
