/*
 * Yields a buffer's array elements one per call to a(), starting at the slot read from buffer.k at
 * construction and wrapping around, until the count read from buffer.l runs out.
 */
package unnamed;

public final class CircularBufferIterator extends b0 {
    public final zo1 buffer;
    public int remaining;
    public int index;

    public CircularBufferIterator(zo1 buffer) {
        this.buffer = buffer;
        this.remaining = buffer.l;
        this.index = buffer.k;
    }

    @Override
    public final void a() {
        // Nothing left: mark the iteration as done (2); otherwise publish the next element (1).
        if (this.remaining == 0) {
            this.i = 2;
            return;
        }
        Object[] elements = this.buffer.i;
        int i = this.index;
        this.j = elements[i];
        this.i = 1;
        // The modulo wraps the slot back to the start, e.g. with buffer.j of 4, slot 3 advances to
        // 0.
        this.index = (i + 1) % this.buffer.j;
        this.remaining--;
    }
}
