package unnamed;

public final class WaiterNode {
    /**
     * Shared node created without binding a thread, distinct from any real waiter.
     */
    public static final WaiterNode SENTINEL;

    public volatile WaiterNode next;
    public volatile Thread thread;

    static {
        SENTINEL = new WaiterNode(0);
    }

    public WaiterNode() {
        a0.n.X(this, Thread.currentThread());
    }

    // Builds a node that is not bound to any thread.
    public WaiterNode(int i) {
    }
}
