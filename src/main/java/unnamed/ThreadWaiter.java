/*
 * Node in a linked stack of waiting threads. The no-arg constructor records the current thread
 * through FutureState's atomic helper, while the int constructor leaves it empty, as EMPTY does.
 */
package unnamed;

public final class ThreadWaiter {
    public static final ThreadWaiter EMPTY = new ThreadWaiter(0);
    public volatile Thread waiter;
    public volatile ThreadWaiter next;

    public ThreadWaiter() {
        FutureState.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public ThreadWaiter(int marker) {
    }
}
