/*
 * Holds the locals of a suspended collectVodPreview call, so the coroutine can resume from where
 * it stopped.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SearchContinuation2 extends ContinuationBase2 {
    public XtreamApi api;
    public int count;
    public String password;
    public String username;
    public List items;
    public Set seen;
    public int index;
    public int label;
    public String lastKey;
    public final CatalogRepository2 owner;
    public Iterator iterator;
    public Object result;
    public SearchContinuation2(final CatalogRepository2 owner, final ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as being resumed.
        // collectVodPreview, which receives null and zero placeholders, then restores its state
        // from these fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        final Object collectVodPreview = this.owner.collectVodPreview(null, null, null, null, 0, 0, this);
        return collectVodPreview;
    }
}
