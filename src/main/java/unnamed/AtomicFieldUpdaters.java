/*
 * Implements the field-access operations of FavoritesStore for future objects and their waiter
 * nodes through five AtomicReferenceFieldUpdater instances supplied by the caller. Waiter links
 * and waiter threads are written with lazySet, an ordered store without a full fence. The state
 * and the waiter-list head are changed by compare-and-set loops. The two getAndClear methods
 * atomically swap in the EMPTY or SENTINEL marker and return the previous value, so each old value
 * reaches only one caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends FavoritesStore
{
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the
     * updaters in the order listed here, each bound to the field its name implies.
     */
    public AtomicFieldUpdaters(final AtomicReferenceFieldUpdater threadUpdater, final AtomicReferenceFieldUpdater nextUpdater, final AtomicReferenceFieldUpdater headUpdater, final AtomicReferenceFieldUpdater resultUpdater, final AtomicReferenceFieldUpdater stateUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.resultUpdater = resultUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final void setNext(final WaiterNode waiterNode, final WaiterNode waiterNode2) {
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final void setThread(final WaiterNode waiterNode, final Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }

    @Override
    public final boolean casValue(final AbstractFutureBase abstractFutureBase, final Object o, final Object o2) {
        // A failed attempt is retried as long as the field still reads as o; once it reads
        // anything else, another thread has changed it and the swap is reported as lost.
        while (!this.stateUpdater.compareAndSet(abstractFutureBase, o, o2)) {
            if (this.stateUpdater.get(abstractFutureBase) != o) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casWaiters(final AbstractFutureBase abstractFutureBase, final WaiterNode waiterNode, final WaiterNode waiterNode2) {
        // Same retry rule as casValue, applied to the head of the waiter list.
        while (!this.headUpdater.compareAndSet(abstractFutureBase, waiterNode, waiterNode2)) {
            if (this.headUpdater.get(abstractFutureBase) != waiterNode) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ExpectedValue getAndClearListeners(final AbstractFutureBase abstractFutureBase) {
        // Leaves EMPTY in the field, so a second call returns EMPTY rather than the original
        // value.
        return (ExpectedValue)this.resultUpdater.getAndSet(abstractFutureBase, ExpectedValue.EMPTY);
    }

    @Override
    public final WaiterNode getAndClearWaiters(final AbstractFutureBase abstractFutureBase) {
        // Leaves SENTINEL as the new head, so later callers see the marker instead of the detached
        // list.
        return (WaiterNode)this.headUpdater.getAndSet(abstractFutureBase, WaiterNode.SENTINEL);
    }
}
