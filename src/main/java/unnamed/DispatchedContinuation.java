/*
 * Wraps a continuation with a Dispatcher and resumes it through that dispatcher, by queueing on
 * the current thread's event loop, or directly on the calling thread. g() picks the path; when the
 * result is handed off it is parked in n, and m() later takes it back and resets n to NO_RESULT.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation extends d60 implements Chainable, ResultCallback {

    public final ContinuationBase2 m;
    public final Dispatcher l;
    /**
     * Parked result; NO_RESULT means none is waiting.
     */
    public Object n = CoroutineUtilsKt.NO_RESULT;
    public static final AtomicReferenceFieldUpdater p = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    private volatile Object _reusableCancellableContinuation$volatile;
    public final Object o;

    public DispatchedContinuation(Dispatcher coroutineDispatcher, ContinuationBase2 continuationImpl) {
        super(-1);
        this.l = coroutineDispatcher;
        this.m = continuationImpl;
        Operator fold = continuationImpl.context;
        fold.getClass();
        // The context is folded once here, and the value is applied around each direct resume in
        // g().
        Object fold2 = fold.invoke(0, FoldFunction.FIRST_NON_NULL);
        fold2.getClass();
        this.o = fold2;
    }

    @Override
    public final void b(Object state, CancellationException cause) {
        if (state instanceof CancellableState) {
            throw null;
        }
    }

    @Override
    public final ResultCallback c() {
        return this;
    }

    @Override
    public final Chainable d() {
        // Exposes the wrapped continuation only when it is a stack frame, otherwise null.
        ContinuationBase2 core = this.m;
        return ContinuationChecks.isStackFrame(core)
                ? (Chainable) core
                : null;
    }

    @Override
    public final Operator e() {
        Operator base = m.context;
        base.getClass();
        return base;
    }

    @Override
    public final void g(Object obj) {
        ContinuationBase2 continuation = this.m;
        Operator settings = continuation.context;
        settings.getClass();
        // A failed result is wrapped as a Failure so it travels through the dispatcher like any
        // value.
        Throwable error = ResultHelper.extractThrowable(obj);
        Object result;
        if (error == null) {
            result = obj;
        } else {
            result = new Failure(error, false);
        }
        Dispatcher coroutineDispatcher = this.l;
        // When the dispatcher needs to switch threads, the result is parked and this object itself
        // is dispatched.
        if (coroutineDispatcher.isDispatchNeeded()) {
            n = result;
            k = 0;
            coroutineDispatcher.dispatch(settings, this);
            return;
        }
        TaskLoop eventLoop = ThreadLocalHolder.getCurrent();
        // a loop is already running on this thread: queue instead of nesting
        if (eventLoop.useCount >= 4294967296L) {
            n = result;
            k = 0;
            TaskQueue queue = eventLoop.pendingTasks;
            // The queue is created on first use.
            if (queue == null) {
                queue = new TaskQueue();
                eventLoop.pendingTasks = queue;
            }
            queue.addLast(this);
            return;
        }
        // Direct path: mark the loop in use, resume inside the updated thread context, restore it
        // in finally, then drain queued tasks until runNextTask returns false.
        eventLoop.incrementUseCount(true);
        try {
            Operator settings2 = continuation.context;
            settings2.getClass();
            Object updateThreadContext = AppLocale.updateContext(settings2, o);
            try {
                continuation.g(obj);
            } finally {
                AppLocale.restoreContext(settings2, updateThreadContext);
            }
            do {
            } while (eventLoop.runNextTask());
        } catch (Throwable th2) {
            try {
                // A throw during resume or draining goes to l; if l itself throws, the use count
                // is decremented before rethrowing, so it stays balanced.
                l(th2, null);
            } catch (Throwable th3) {
                eventLoop.decrementUseCount(true);
                throw th3;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    @Override
    public final Object m() {
        // Clearing n means a parked result can be taken only once.
        Object obj = this.n;
        this.n = CoroutineUtilsKt.NO_RESULT;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.l + ", " + CoroutineUtils.toDebugString(this.m) + ']';
    }
}
