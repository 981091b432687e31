package unnamed;

/**
 * Empties a SampleQueue when run; built without a queue it does nothing (a callback that only
 * has to exist, such as a surface sync group's transaction-committed callback).
 */
public final class ClearTask implements Runnable {
    private final SampleQueue queue;

    public ClearTask() {
        this(null);
    }

    public ClearTask(SampleQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        if (queue != null) {
            queue.clear();
        }
    }
}
