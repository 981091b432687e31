/*
 * Iterates the chain of LinkedMapNode links from a start node, held in next, to an end node, held
 * in current, following previous links when direction is 0 and next links otherwise. Iteration
 * stops after the end node is returned. onNodeRemoved moves both positions off a node that is
 * unlinked during iteration, so hasNext and next keep working.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends RemovalAwareIterator implements Iterator {
    public final int direction;
    public LinkedMapNode current;
    public LinkedMapNode next;

    public TreeNodeIterator(LinkedMapNode linkedMapNode, LinkedMapNode linkedMapNode2, int i) {
        this.direction = i;
        this.current = linkedMapNode2;
        this.next = linkedMapNode;
    }

    @Override
    public final void onNodeRemoved(LinkedMapNode linkedMapNode) {
        // Removing the only node left, which is both start and end, ends iteration.
        if (this.current == linkedMapNode && linkedMapNode == this.next) {
            this.next = null;
            this.current = null;
        }
        LinkedMapNode current = this.current;
        // A removed end node hands the end to its neighbour on the side already passed.
        if (current == linkedMapNode) {
            // Moves the other way than getSuccessor
            switch (this.direction) {
                case 0:
                    this.current = current.next;
                    break;
                default:
                    this.current = current.previous;
                    break;
            }
        }
        if (this.next == linkedMapNode) {
            LinkedMapNode linkedMapNode2 = this.current;
            // A removed next node is replaced by its successor, unless current is now null or is
            // that same node, which ends iteration.
            boolean z = this.next != linkedMapNode2 && linkedMapNode2 != null;
            this.next = z ? getSuccessor(this.next) : null;
        }
    }

    public final LinkedMapNode getSuccessor(LinkedMapNode linkedMapNode) {
        switch (this.direction) {
            case 0:
                return linkedMapNode.previous;
            default:
                return linkedMapNode.next;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedMapNode linkedMapNode = this.next;
        LinkedMapNode current = this.current;
        // After the end node, or with no end, next becomes null, so hasNext returns false.
        this.next = linkedMapNode != current && current != null ? getSuccessor(linkedMapNode) : null;
        return linkedMapNode;
    }
}
