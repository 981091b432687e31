/*
 * Node of a lock-free doubly linked list whose links are changed atomically through field
 * updaters. A next link equal to AccountEditorBinder.SENTINEL marks the tail and reads as null.
 * remove() unlinks a node by joining its nearest live predecessor to its nearest live successor.
 * It retries whenever either neighbour turns out to have been removed in the meantime.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_prev$volatile");

    // Accessed through the updaters above by field name.
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public LinkedListNode(ListSegment prev) {
        this._prev$volatile = prev;
    }

    public abstract boolean isRemoved();

    public final void clearPrev() {
        prevUpdater.set(this, null);
    }

    public final LinkedListNode getNext() {
        Object obj = nextUpdater.get(this);
        // The sentinel means "no next node", so callers see null at the tail.
        if (obj == AccountEditorBinder.SENTINEL) {
            return null;
        }
        return (LinkedListNode) obj;
    }

    public final void remove() {
        // A node with no next is the tail and is left in place.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = prevUpdater;
            // Closest predecessor that is still alive.
            LinkedListNode prev = (LinkedListNode) atomicReferenceFieldUpdater.get(this);
            while (prev != null && prev.isRemoved()) {
                prev = (LinkedListNode) atomicReferenceFieldUpdater.get(prev);
            }
            LinkedListNode next = getNext();
            // Fails with NullPointerException if next has become null.
            next.getClass();
            // Closest successor that is still alive, or the tail.
            while (next.isRemoved()) {
                LinkedListNode afterNext = next.getNext();
                // Stops at the tail even when the tail is removed, since nothing follows it.
                if (afterNext == null) {
                    break;
                }
                next = afterNext;
            }
            while (true) {
                Object current = atomicReferenceFieldUpdater.get(next);
                // A successor whose prev is already null keeps null, so a cleared prev link is
                // never restored.
                LinkedListNode newPrev = current == null ? null : prev;
                do {
                    // On success, prev's next is pointed forward to next, skipping this node and
                    // any removed nodes in between.
                    if (atomicReferenceFieldUpdater.compareAndSet(next, current, newPrev)) {
                        if (prev != null) {
                            nextUpdater.set(prev, next);
                        }
                        // If a neighbour was removed during the swap, the new links may touch a
                        // dead node, so the search starts over.
                        if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(next) == current);
            }
        }
    }
}
