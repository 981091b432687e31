/*
 * Reusable signal guarded by the object's monitor: await blocks until trySignal sets the flag, and
 * reset arms it again.
 */
package unnamed;

public final class Latch {
    public boolean signaled;

    public synchronized void await() throws InterruptedException {
        while (!this.signaled) {
            wait();
        }
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    /**
     * Only the first call after a reset wakes the waiters and returns true.
     */
    public synchronized boolean trySignal() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }
}
