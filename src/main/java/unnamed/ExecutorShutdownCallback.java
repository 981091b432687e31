/*
 * Wraps another FavoritesStore callback and passes each result or failure on to it, then shuts
 * down the given ThreadPoolExecutor. The shutdown sits in a finally block, so the pool is shut
 * down even when the delegate throws, whichever callback path runs.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends FavoritesStore {
    public final FavoritesStore delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(FavoritesStore favoritesStore, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = favoritesStore;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onSuccess(FutureResult result) {
        try {
            this.delegate.onSuccess(result);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            this.delegate.onFailure(th);
        } finally {
            this.executor.shutdown();
        }
    }
}
