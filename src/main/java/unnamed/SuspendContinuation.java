/*
 * Continuation state for a suspending getRecentItems call on CatalogRepository2. Its fields keep
 * the strings, list and index across suspension points. invokeSuspend stores the resumed result,
 * flags the label, and calls getRecentItems again with null and 0 arguments and this continuation.
 * The function then resumes from the saved fields.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation extends ContinuationBase2 {
    public String savedFirst;
    public String savedSecond;
    public String savedThird;
    public ArrayList savedList;
    public int savedIndex;
    public Object result;
    public int label;
    public final CatalogRepository2 repository;

    public SuspendContinuation(CatalogRepository2 catalogRepository2, ContinuationBase2 continuation) {
        super(continuation);
        this.repository = catalogRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed before it is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRecentItems(null, null, null, 0, this);
    }
}
