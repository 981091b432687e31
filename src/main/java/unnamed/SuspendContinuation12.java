/*
 * Resumes a suspended ensureSeriesCategories call on ApiService2: invokeSuspend stores the result,
 * sets label's sign bit and re-enters that method with null arguments and this continuation.
 */
package unnamed;

public final class SuspendContinuation12 extends Continuation2 {

    public final ApiService2 owner;
    public Object result;
    public int label;

    public SuspendContinuation12(ApiService2 owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.ensureSeriesCategories(null, null, null, this);
    }

}
