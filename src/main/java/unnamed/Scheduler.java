/*
 * Schedules session jobs after a delay and posts ids to continuations.
 */
package unnamed;

public interface Scheduler {
    Completion schedule(long delay, Job job, Session session);

    void post(long id, CancellableContinuation replyTo);
}
