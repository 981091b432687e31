/*
 * Poolable entry, ordered by sortKey, that holds a growable, duplicate-free array of ea nodes
 * alongside per-entry scalars and two 9-float buffers. Nodes are added and removed by identity.
 * flush and drainTo call back into every held node and then empty the array, and reset clears the
 * entry so it can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class PoolEntry implements Comparable {
    public boolean active;
    public float alpha;
    public int count;
    public int depth = 0;
    public int index = -1;
    public int kind;
    public ea[] nodes;
    public boolean pending = false;
    public final float[] scratch;
    public int sortKey;
    public int state;
    public final float[] transform;

    public PoolEntry(int kind) {
        this.sortKey = -1;
        this.state = 0;
        this.transform = new float[9];
        this.scratch = new float[9];
        this.nodes = new ea[16];
        this.count = 0;
        this.kind = kind;
    }

    public final void addNode(ea node) {
        // A linear identity scan keeps each node at most once, so adding a node that is already
        // held does nothing.
        for (int i = 0; i < this.count; i++) {
            if (this.nodes[i] == node) {
                return;
            }
        }
        int size = this.count;
        ea[] nodeArr = this.nodes;
        // Capacity doubles when the array is full, so 16 slots become 32 on the seventeenth add.
        if (size >= nodeArr.length) {
            this.nodes = Arrays.copyOf(nodeArr, nodeArr.length * 2);
        }
        ea[] nodeArr2 = this.nodes;
        int slot = this.count;
        this.count = slot + 1;
        nodeArr2[slot] = node;
    }

    public final void removeNode(ea node) {
        int size = this.count;
        for (int i = 0; i < size; i++) {
            // Only an identical reference matches; removing a node that is not held leaves the
            // entry unchanged.
            if (this.nodes[i] == node) {
                // Shift the following entries one slot to the left.
                while (i < size - 1) {
                    ea[] nodeArr = this.nodes;
                    nodeArr[i] = nodeArr[i + 1];
                    i++;
                }
                this.count--;
                return;
            }
        }
    }

    public final void reset() {
        // reset sets kind to 5 rather than the value passed to the constructor.
        this.kind = 5;
        this.state = 0;
        this.sortKey = -1;
        this.index = -1;
        this.alpha = 0.0f;
        this.pending = false;
        // Nulls the used slots so released nodes are no longer referenced; transform is left as it
        // is.
        for (int i = 0; i < this.count; i++) {
            this.nodes[i] = null;
        }
        this.count = 0;
        this.depth = 0;
        this.active = false;
        Arrays.fill(this.scratch, 0.0f);
    }

    @Override
    public int compareTo(Object other) {
        // Orders ascending by sortKey: keys 3 and 7 give -4. The difference is exact only while it
        // fits in an int.
        return this.sortKey - ((PoolEntry) other).sortKey;
    }

    public final void flush(ws0 context, float alpha) {
        this.alpha = alpha;
        // Alpha, pending and index are set before each node's h receives this entry, so the
        // callbacks see the updated values.
        this.pending = true;
        this.index = -1;
        for (int i = 0; i < this.count; i++) {
            this.nodes[i].h(context, this, false);
        }
        this.count = 0;
    }

    public final void drainTo(ws0 context, ea node) {
        // Each held node's i receives the given node, after which the entry holds no nodes.
        for (int i = 0; i < this.count; i++) {
            this.nodes[i].i(context, node, false);
        }
        this.count = 0;
    }

    public String toString() {
        return this.sortKey + "";
    }
}
