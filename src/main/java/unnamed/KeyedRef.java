/*
 * A weak reference to a CallHandle that also holds a strongly referenced key.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class KeyedRef extends WeakReference {
    public final Object key;

    public KeyedRef(CallHandle call, Object obj) {
        super(call);
        this.key = obj;
    }
}
