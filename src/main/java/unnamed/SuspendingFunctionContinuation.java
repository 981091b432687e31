/*
 * Continuation that stores its resume value in result, sets the top bit of label, and re-enters
 * CatalogRepository.query with a null first argument and itself as the continuation.
 */
package unnamed;

public final class SuspendingFunctionContinuation extends ContinuationBase2 {
    public Object result;
    public int label;
    public final CatalogRepository target;

    public SuspendingFunctionContinuation(CatalogRepository catalogRepository, ContinuationBase2 continuation) {
        super(continuation);
        this.target = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.query(null, this);
    }
}
