/*
 * Holds the state of one suspended searchVod call while it waits, with a field for each value kept
 * across the suspension, plus the resumed result and a label.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class SuspendContinuation11 extends ContinuationBase2 {
    public String query;
    public String category;
    public String categoryId;
    public String categoryName;
    public String filter;
    public List items;
    public List list;
    public int mode;
    public boolean onlyFavorites;
    public Set set;
    public Object result;
    public int label;
    public final CatalogRepository2 repository;

    public SuspendContinuation11(CatalogRepository2 catalogRepository2, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.repository = catalogRepository2;
    }

    @Override // unnamed.ContinuationBase2
    public final Object resumeWithResult(Object obj) {
        this.result = obj;
        // Sets the high bit of label and keeps its lower bits. searchVod is then called again with
        // null, 0 and false arguments, with this object passed last.
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchVod(null, null, null, null, 0, false, this);
    }
}
