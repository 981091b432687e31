/*
 * Supplies the FavoritesStore atomic hooks by locking on the future object itself rather than
 * using hardware compare-and-swap. The two compare-and-set methods replace the value or the
 * waiter-list head only while the current field still holds the expected reference. The two
 * get-and-clear methods hand back the current waiter or listener list and leave the end marker in
 * its place. setNext and setThread are plain writes with no lock, so they rely on the calling code
 * for visibility.
 */
package unnamed;

public final class AtomicFieldUpdater extends FavoritesStore {

    @Override // unnamed.FavoritesStore
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        waiterNode.next = waiterNode2;
    }

    @Override // unnamed.FavoritesStore
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        waiterNode.thread = thread;
    }

    @Override // unnamed.FavoritesStore
    public final boolean casValue(AbstractFutureBase abstractFutureBase, Object obj, Object obj2) {
        synchronized (abstractFutureBase) {
            if (abstractFutureBase.value != obj) {
                return false;
            }
            abstractFutureBase.value = obj2;
            return true;
        }
    }

    @Override // unnamed.FavoritesStore
    public final boolean casWaiters(AbstractFutureBase abstractFutureBase, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (abstractFutureBase) {
            if (abstractFutureBase.waiters != waiterNode) {
                return false;
            }
            abstractFutureBase.waiters = waiterNode2;
            return true;
        }
    }

    @Override // unnamed.FavoritesStore
    public final WaiterNode getAndClearWaiters(AbstractFutureBase abstractFutureBase) {
        WaiterNode waiters;
        synchronized (abstractFutureBase) {
            waiters = abstractFutureBase.waiters;
            // Once the field holds SENTINEL it is left as is, so a second call returns SENTINEL
            // and never hands the same waiter chain out twice.
            if (waiters != WaiterNode.SENTINEL) {
                abstractFutureBase.waiters = WaiterNode.SENTINEL;
            }
        }
        return waiters;
    }

    @Override // unnamed.FavoritesStore
    public final ExpectedValue getAndClearListeners(AbstractFutureBase abstractFutureBase) {
        ExpectedValue listeners;
        synchronized (abstractFutureBase) {
            listeners = abstractFutureBase.listeners;
            // As with waiters, EMPTY is the end marker: only the first caller after listeners were
            // added receives the real list.
            if (listeners != ExpectedValue.EMPTY) {
                abstractFutureBase.listeners = ExpectedValue.EMPTY;
            }
        }
        return listeners;
    }
}
