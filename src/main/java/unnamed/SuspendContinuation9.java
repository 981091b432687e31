/*
 * Holds the locals of a suspended execute call, so the coroutine can resume from where it stopped.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation9 extends ContinuationBase2 {
    public Object firstValue;
    public boolean flag;
    public int label;
    public Serializable serialized;
    public final SuspendFunctionHost owner;
    public Operator session;
    public CoroutineState holder;
    public Object result;
    public ObjectHolder otherProfileState;
    public ObjectHolder profileState;
    public SuspendContinuation9(final SuspendFunctionHost owner, final ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as being resumed, so execute,
        // called with false and null placeholders, restores its state from these fields.
        this.label |= Integer.MIN_VALUE;
        final Object execute = this.owner.execute(false, null, this);
        return execute;
    }
}
