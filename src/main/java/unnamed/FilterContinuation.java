/*
 * Holds the locals of a suspended searchSeries call, so the coroutine can resume from where it
 * stopped.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class FilterContinuation extends ContinuationBase2 {
    public String lastTitle;
    public int index;
    public boolean isAdult;
    public String macAddress;
    public String query;
    public String username;
    public String password;
    public List seriesList;
    public int label;
    public final CatalogRepository2 owner;
    public List matches;
    public Set seenIds;
    public Object result;
    public FilterContinuation(final CatalogRepository2 owner, final ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as being resumed. searchSeries,
        // which receives null and zero placeholders for its arguments, then restores its state
        // from these fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        final Object searchSeries = this.owner.searchSeries(null, null, null, null, 0, false, this);
        return searchSeries;
    }
}
