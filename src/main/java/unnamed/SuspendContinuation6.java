/*
 * Continuation object for CatalogRepository.loadRecentSeries. When resumed, it stores the result,
 * sets the top bit of resumeState, and calls loadRecentSeries again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationBase2 {
    public Object result;
    public int resumeState;
    public final CatalogRepository repository;

    public SuspendContinuation6(CatalogRepository catalogRepository, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.repository = catalogRepository;
    }

    @Override // unnamed.ContinuationBase2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resumeState, leaving its lower bits unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        // Passes null, null and 0 as the other arguments, with this continuation last.
        return this.repository.loadRecentSeries(null, null, 0, this);
    }
}
