/*
 * A node registered with a CancellableJob, either as the job's entire state or inside the node
 * list the state holds. dispose removes it lock-free with compare-and-set loops. If the node is
 * the whole state, it swaps that state for FavoritesStore.EMPTY. If the state holds a list, it
 * marks the node's next link with a ProxyNode wrapping the successor, then calls finishRemove on
 * that successor. Any other state means the node is already gone, so dispose returns. The job
 * field must be set before dispose or toString run, or getJob throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class gq0 extends cw0 implements ErrorCallback, Completion, po0 {

    public CancellableJob job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        CancellableJob job = getJob();
        while (true) {
            Object state = job.getState();
            // The state is not a single node, so this node can only be in a list, if there is one.
            if (!(state instanceof gq0)) {
                // the job holds a node list: unlink this node from it
                if (state instanceof po0 && ((po0) state).getList() != null) {
                    while (true) {
                        Object next = getNext();
                        // A ProxyNode as next means this node was already marked removed, so there
                        // is nothing to do.
                        if (next instanceof ProxyNode) {
                            return;
                        }
                        // A next link pointing back at itself means the node is not linked into
                        // any list.
                        if (next == this) {
                            return;
                        }
                        next.getClass();
                        cw0 nextNode = (cw0) next;
                        AtomicReferenceFieldUpdater removedRef = cw0.removedRefUpdater;
                        ProxyNode removed = (ProxyNode) removedRef.get(nextNode);
                        // Reuses the successor's cached ProxyNode or creates and stores one, so
                        // each successor has one wrapper.
                        if (removed == null) {
                            removed = new ProxyNode(nextNode);
                            removedRef.set(nextNode, removed);
                        }
                        AtomicReferenceFieldUpdater nextRef;
                        do {
                            nextRef = cw0.nextUpdater;
                            if (nextRef.compareAndSet(this, next, removed)) {
                                nextNode.finishRemove();
                                return;
                            }
                        } while (nextRef.get(this) == next);
                    }
                }
                return;
            }
            // The state is a different single node, so this one is no longer registered.
            if (state != this) {
                return;
            }
            // this node is the job's whole state: swap it for the empty state
            AtomicReferenceFieldUpdater stateRef = CancellableJob.stateUpdater;
            do {
                if (stateRef.compareAndSet(job, state, FavoritesStore.EMPTY)) {
                    return;
                }
            } while (stateRef.get(job) == state);
        }
    }

    @Override
    public final j91 getList() {
        // A node carries no list of its own, so the list branch in dispose never applies when the
        // job's state is a node.
        return null;
    }

    public final CancellableJob getJob() {
        CancellableJob cancellableJob = this.job;
        if (cancellableJob != null) {
            return cancellableJob;
        }
        // An unset job never returns normally: the trailing throw null raises NullPointerException
        // if the call before it does not throw.
        lp0.throwUninitializedProperty("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + CoroutineUtils.hexAddress(this) + "[job@" + CoroutineUtils.hexAddress(getJob()) + ']';
    }
}
