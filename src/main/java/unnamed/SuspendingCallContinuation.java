/*
 * Holds the suspended state of CatalogRepository2.collectSeriesSearchMatches, and its fields keep
 * that method's working values between suspensions. invokeSuspend records the resumed result,
 * marks the call as resuming and re-enters that method with this object as its continuation.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SuspendingCallContinuation extends ContinuationBase2 {
    public final CatalogRepository2 owner;
    public List accounts;
    public String host;
    public String token;
    public Object result;
    public String domain;
    public XtreamApi request;
    public Set pending;
    public Iterator iterator;
    public String key;
    public int labelBits;
    public int index;

    public SuspendingCallContinuation(CatalogRepository2 catalogRepository, ContinuationBase2 completion) {
        super(completion);
        owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only bit 31, so the sign bit flags resumption while the lower
        // bits of labelBits stay intact.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.collectSeriesSearchMatches(null, null, null, null, null, 0, this);
    }
}
