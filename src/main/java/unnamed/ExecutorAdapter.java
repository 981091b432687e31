/*
 * Executor whose constructor mode picks the path for each task: mode 0 hands it to the app
 * container's I/O executor, mode 1 does not run it, and any other mode runs it on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int mode;

    private final void discard(Runnable r) {
    }

    public ExecutorAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.mode;
        if (i == 0) {
            AppContainer2.getInstance().delegate.ioExecutor.execute(runnable);
        } else if (i != 1) {
            runnable.run();
        }
    }
}
