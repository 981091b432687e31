package unnamed;

/**
 * A serial executor that DispatchTask tells to start its next queued task once the current one
 * has run (even when it threw).
 */
public interface TaskSequencer {
    void scheduleNext();
}
