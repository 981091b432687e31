/*
 * Runs each Runnable according to the mode fixed at construction: 0 starts a new Thread, 1 posts
 * it to SizeValidator.getHandler(), and any other value runs it inline on the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                new Thread(runnable).start();
                return;
            case 1:
                SizeValidator.getHandler().post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
