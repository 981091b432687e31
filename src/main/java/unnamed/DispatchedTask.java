/*
 * Runs one queued resumption of a continuation and reports anything that goes wrong inside it. In
 * run(), the object from getContext() is cast to b60, and its continuation and saved thread state
 * are read from it. The thread context is entered, computeResult() supplies the state, and the
 * continuation is resumed with one of three values: an adapted success, a Failure2 holding the
 * cause, or a cancellation failure. Any throwable is passed to handleFatalException and is not
 * rethrown. Subclasses provide cancelWith and getContext, and may override exceptionOf and
 * adaptResult.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public abstract class DispatchedTask extends ContinuationBase {
    /**
     * run() reads this value: modes 1 and 2 make it look up the job and check isActive before
     * resuming, and every other value resumes without that check.
     */
    public int dispatchMode;

    public DispatchedTask(int dispatchMode) {
        super(0L, TaskModes.DEFAULT);
        this.dispatchMode = dispatchMode;
    }

    /**
     * instanceof is false for null as well as for non-Failure states, so both return null, and
     * run() treats a null result as success.
     */
    public Throwable exceptionOf(Object state) {
        Failure failure = state instanceof Failure ? (Failure) state : null;
        if (failure != null) {
            return failure.cause;
        }
        return null;
    }

    /**
     * run() calls this only when exceptionOf returned null, so an override never sees a Failure
     * state.
     */
    public Object adaptResult(Object state) {
        return state;
    }

    /**
     * run() calls this once the job is no longer active, before it resumes the continuation with a
     * failure built from the same exception.
     */
    public abstract void cancelWith(Object state, CancellationException cancellationException);

    /**
     * run() casts the result to b60, so any other type throws ClassCastException; that exception
     * goes to handleFatalException, which calls getContext() again for its settings.
     */
    public abstract ResultCallback getContext();

    /**
     * Exactly one throwable is reported. If both are present, finallyException is added to
     * exception as suppressed. If only one is present, that one becomes the cause. If neither is
     * present, the method returns without doing anything.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            CoroutineUtils.addSuppressed(exception, finallyException);
        }
        if (exception == null) {
            exception = finallyException;
        }
        Objects.requireNonNull(exception);
        FatalTaskError error = new FatalTaskError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CoroutineUtils2.handleException(getContext().getSettings(), error);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object afterTaskResult;
        Object fatalAfterTaskResult;
        // taskMode is captured before the try, so the normal path and the failure path both check
        // the same value.
        TaskMode taskMode = this.taskMode;
        Object unit = Unit.INSTANCE;
        try {
            ResultCallback delegate = getContext();
            b60 dispatchedContinuation = (b60) delegate;
            ContinuationBase2 continuationBase2 = dispatchedContinuation.continuation;
            Object threadState = dispatchedContinuation.threadContextState;
            Operator context2 = continuationBase2.context;
            context2.getClass();
            // The returned value must go back to restoreThreadContext in the finally below.
            // tracker is created only when this value differs from NO_THREAD_STATE.
            Object oldState = AppLocale.enterThreadContext(context2, threadState);
            UndispatchedTracker tracker = oldState != AppLocale.NO_THREAD_STATE ? AppLocale.trackUndispatched(continuationBase2, context2, oldState) : null;
            try {
                Operator context3 = continuationBase2.context;
                context3.getClass();
                Object state = computeResult();
                Throwable exception = exceptionOf(state);
                CoroutineJob coroutineJob = null;
                if (exception == null) {
                    int mode = this.dispatchMode;
                    // Only cancellable modes look up the job to check for cancellation.
                    if (mode == 1 || mode == 2) {
                        coroutineJob = (CoroutineJob) context3.create(PosterHelper.nullConverter);
                    }
                }
                // The continuation is resumed normally when no job was looked up or the job is
                // still active. A failed state is wrapped in Failure2 instead of going through
                // adaptResult.
                if (coroutineJob == null || coroutineJob.isActive()) {
                    if (exception != null) {
                        state = new Failure2(exception);
                    } else {
                        state = adaptResult(state);
                    }
                    continuationBase2.resumeWith(state);
                } else {
                    CancellationException cancellationException = coroutineJob.getCancellationException();
                    cancelWith(state, cancellationException);
                    continuationBase2.resumeWith(lp0.createFailure(cancellationException));
                }
            } finally {
                // The restore runs even when resumeWith throws. It is skipped only when a tracker
                // exists and reports that the context should not be restored.
                if (tracker == null || tracker.shouldRestoreContext()) {
                    AppLocale.restoreThreadContext(context2, oldState);
                }
            }
        } catch (Throwable exception) {
            // The post-task step is still attempted here, and its own error, if it has one, is
            // merged with the original exception in handleFatalException.
            try {
                Objects.requireNonNull(taskMode);
                fatalAfterTaskResult = unit;
            } catch (Throwable afterTaskError) {
                fatalAfterTaskResult = new Failure2(afterTaskError);
            }
            handleFatalException(exception, ResultHelper.extractThrowable(fatalAfterTaskResult));
            return;
        }
        try {
            Objects.requireNonNull(taskMode);
            afterTaskResult = unit;
        } catch (Throwable afterTaskError) {
            afterTaskResult = new Failure2(afterTaskError);
        }
        // On the normal path nothing is passed as the main exception, so handleFatalException
        // reports only a throwable extracted from the post-task result.
        handleFatalException(null, ResultHelper.extractThrowable(afterTaskResult));
    }
}
