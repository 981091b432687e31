/*
 * Holds the locals and resume point of CatalogRepository2.collectVodSearchMatches between
 * suspensions, tied to one owner repository.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Suspension state for CatalogRepository2.collectVodSearchMatches.
public final class CollectVodSearchMatchesContinuation extends pw {
    public final CatalogRepository2 owner;
    public XtreamApi collector;
    public String path;
    public String key;
    public List items;
    public Set keys;
    public Iterator iterator;
    public String current;
    public String name;
    public Object result;
    public int label;
    public int index;

    public CollectVodSearchMatchesContinuation(CatalogRepository2 catalogRepository, pw continuation) {
        super(continuation);
        this.owner = catalogRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resume, and the lower bits still hold the step to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectVodSearchMatches(null, null, null, null, null, 0, this);
    }
}
