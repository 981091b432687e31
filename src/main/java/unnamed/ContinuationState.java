/*
 * Holds the locals and label of a suspended collectSeriesPreview call on a CatalogRepository2 so
 * that the call can be resumed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ContinuationState extends ContinuationBase2 {
    public String key;
    public String name;
    public Object result;
    public String current;
    public List items;
    public Set seen;
    public Iterator iterator;
    public int label;
    public int index;
    public int count;
    public final CatalogRepository2 host;
    public XtreamApi owner;

    public ContinuationState(final CatalogRepository2 host, final ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Resuming stores the incoming result, sets the sign bit of label, and calls
        // collectSeriesPreview again with this object as its last argument.
        this.label |= Integer.MIN_VALUE;
        return this.host.collectSeriesPreview(null, null, null, null, 0, 0, this);
    }
}
