package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Base of the hand-written suspend lambdas: kotlin's SuspendLambda (arity, completion). */
public abstract class ContinuationImpl3 extends SuspendLambda {
    public ContinuationImpl3(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
