/*
 * Carries the suspended state of CatalogRepository2.fetchSeriesCategoryList. The fields keep its
 * working values between suspensions, result holds the value it resumes with, and label tracks
 * where to continue.
 */
package unnamed;

import java.util.List;

public final class ContinuationState2 extends ContinuationBase2 {
    public String title;
    public String url;
    public String key;
    public String name;

    public String id;
    public List items;
    public AppConfig cacheEntry;

    public Object result;
    public int label;
    public final CatalogRepository2 outer;

    public ContinuationState2(CatalogRepository2 catalogRepository2, ContinuationBase2 continuation) {
        super(continuation);
        this.outer = catalogRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value and sets the sign bit of label before re-entering
        // fetchSeriesCategoryList with this object, so the call can tell a resume from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return CatalogRepository2.fetchSeriesCategoryList(this.outer, null, null, null, null, this);
    }
}
