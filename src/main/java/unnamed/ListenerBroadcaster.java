/*
 * Passes a state change on to every listener in the registry; it must run on the main thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements StateListener {
    public final ListenerRegistry registry;

    public ListenerBroadcaster(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(boolean state) {
        SizeValidator.assertMainThread();
        ArrayList arrayList;
        synchronized (this.registry) {
            // Copies the listener set while holding the registry's lock and calls the listeners
            // outside it, so a listener that registers or unregisters during a callback does not
            // disturb this round.
            arrayList = new ArrayList((HashSet) this.registry.listeners);
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((StateListener) arrayList.get(i)).onStateChanged(state);
        }
    }
}
