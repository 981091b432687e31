/*
 * Contract for a job that can be started, checked for activity, cancelled with a cause, awaited,
 * given completion callbacks and linked to child jobs.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends ContextElement {
    ChildLink attachHandler(CancellableJob child);

    boolean start();

    Completion invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler);

    void cancelInternal(CancellationException cause);

    boolean isActive();

    Object awaitCompletion(ContinuationImpl3 continuation);

    CancellationException getCancellationException();
}
