/*
 * Saved state for a suspended CatalogRepository.loadSeriesByCategories call. Its fields keep
 * locals between resumes, and invokeSuspend records the result, sets the sign bit of state, then
 * re-enters that method with itself and null arguments.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class SeriesCategoriesContinuation extends ContinuationBase2 {
    public int index;
    public int state;
    public Object result;
    public final CatalogRepository owner;
    public String key;
    public Iterator iterator;
    public Collection collection;
    public int count;

    public SeriesCategoriesContinuation(CatalogRepository catalogRepository, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadSeriesByCategories(null, null, this);
    }
}
