/*
 * Keeps a fixed array of pooled entries and a live count that is only ever lowered here. Raising
 * the capacity just records it, while lowering it trims the array. The trimmed size is
 * Constants.clamp of capacity and maxSize, minus the reserve, and never below zero. Both methods
 * lock on the pool.
 */
package unnamed;

import java.util.Arrays;

public final class BufferPool {
    public final boolean enabled;
    public final int maxSize;
    public PoolEntry[] items;
    public int size;
    public int capacity;
    public int reserve;

    public BufferPool() {
        this.enabled = true;
        this.maxSize = 64 * 1024;
        this.size = 0;
        this.items = new PoolEntry[100];
    }

    public final synchronized void setCapacity(int amount) {
        // Only a decrease triggers a trim; an increase leaves the pooled entries untouched.
        boolean isTrim = amount < this.capacity;
        this.capacity = amount;
        if (isTrim) {
            this.trimToSize();
        }
    }

    public final synchronized void trimToSize() {
        int newSize = Math.max(0,
                Constants.clamp(this.capacity, this.maxSize) - this.reserve);
        // A limit at or above the current count leaves everything in place, so this method never
        // grows the pool.
        if (newSize >= this.size) {
            return;
        }
        // Nulls the dropped slots from the new limit up to the old count, so the array no longer
        // refers to them.
        Arrays.fill(this.items, newSize, this.size, null);
        this.size = newSize;
    }
}
