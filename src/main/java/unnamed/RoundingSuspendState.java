package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Holds the state that CatalogLoader.load keeps between resumptions. Each resume stores the
 * incoming value and enters load again, passing this object as its continuation.
 */
public final class RoundingSuspendState extends Continuation2 {
    public int state;
    public Object result;
    public String title;
    public String subtitle;
    public String key;
    public List items;
    public Iterator itemIterator;
    public Integer index;
    public boolean done;
    public String label;
    public Iterator entryIterator;
    public final CatalogLoader outer;

    public RoundingSuspendState(CatalogLoader loader, Continuation2 completion) {
        super(completion);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before load is entered again, so load can read the value it was resumed with.
        this.result = obj;
        int i = this.state;
        // set the sign bit of the state before calling back into the loader
        this.state = i | Integer.MIN_VALUE;
        return CatalogLoader.load(this.outer, null, false, null, null, this);
    }
}
