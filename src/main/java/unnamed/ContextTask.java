package unnamed;

/**
 * media3's video renderer event dispatcher role (VideoRendererEventListener.EventDispatcher): the
 * posted event tasks (DispatchTask, DispatchRunnable2) deliver to its listener, target.
 */
public final class ContextTask {
    public final Object target;

    public ContextTask(Object target) {
        this.target = target;
    }
}
