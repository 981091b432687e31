/*
 * Saved state for a suspended CatalogRepository.refreshLiveCategories call; invokeSuspend stores
 * the result, sets the sign bit of state and re-enters that method.
 */
package unnamed;

public final class SuspendState extends ContinuationBase2 {
    public Object result;
    public int state;
    public int index;
    public MutexHandle entry;
    public String key;
    public final CatalogRepository owner;

    public SuspendState(CatalogRepository catalogRepository, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.refreshLiveCategories(null, this);
    }
}
