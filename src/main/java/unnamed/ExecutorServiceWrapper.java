/*
 * Wraps a ThreadPoolExecutor as an ExecutorService that is also AutoCloseable. Every call goes
 * straight to the pool except close, which goes through ExecutorHelpers.closeExecutor. Using the
 * wrapper in try-with-resources therefore runs that helper when the block exits.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService, AutoCloseable {
    public static volatile int errorCounter;
    /**
     * The pool every method delegates to; shutting it down through any other reference is seen by
     * this wrapper too, since isShutdown and isTerminated read the pool.
     */
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        // Returns false if the pool has not terminated before the timeout elapses.
        return this.executor.awaitTermination(j, timeUnit);
    }

    @Override
    public final void close() {
        ExecutorHelpers.closeExecutor(this);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the tasks that were still queued and never started.
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, j, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // Returns the result of one task that completed without throwing; it throws
        // TimeoutException if none does so in time.
        return this.executor.invokeAny(collection, j, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        // The returned Future yields obj once the runnable completes normally.
        return this.executor.submit(runnable, obj);
    }
}
