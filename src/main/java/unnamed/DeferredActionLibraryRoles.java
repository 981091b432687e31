package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The library roles R8 merged into DeferredAction, moved out of it verbatim: media3 ListenerSet's
 * queued event (kind 1, built by the ListenerSet copy) and a listener notification (kind 0). The
 * served media3 runs its own copy of this code and no app call site uses these kinds. This file
 * stays out of the build (pom.xml exclude list).
 */
public final class DeferredActionLibraryRoles implements Runnable {
    public final int caseId;
    public final Object target;
    public final int value;
    public final Object payload;

    public DeferredActionLibraryRoles(Object target, int value, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        Object payload = this.payload;
        int value = this.value;
        Object target = this.target;
        switch (caseId) {
            case 0:
                ((Notifier) target).listeners.notifyListener(value, payload);
                return;
            case 1: {
                CopyOnWriteArraySet set = (CopyOnWriteArraySet) target;
                ListenerInvoker invoker = (ListenerInvoker) payload;

                // Released holders are skipped. value -1 skips the event call. needsFlush is set
                // on every holder that is invoked.
                for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) set) {
                    if (!listenerHolder.released) {
                        if (value != -1) {
                            listenerHolder.event.invoke(value);
                        }
                        listenerHolder.needsFlush = true;
                        invoker.invoke(listenerHolder.listener);
                    }
                }

                return;
            }
            default:
                throw new IllegalArgumentException("DeferredActionLibraryRoles kind " + caseId);
        }
    }
}
