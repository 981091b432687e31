package unnamed;

import android.os.Handler;

/**
 * media3's video renderer event dispatcher role (VideoRendererEventListener.EventDispatcher): the
 * handler its events are posted to and the listener they are delivered to. The posted tasks
 * (DispatchTask, DispatchRunnable2) read the listener as target.
 */
public final class ContextTask {
    public final Handler handler;
    public final Object target;

    public ContextTask(Handler handler, Object target) {
        this.handler = handler;
        this.target = target;
    }
}
