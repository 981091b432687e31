package unnamed;

import com.bumptech.glide.RequestManager;

/**
 * Clears a preload target on the main thread: kind 0 after the awaiting coroutine was cancelled
 * (MainThreadDispatch), kind 1 once its image is ready (PosterTarget).
 */
public final class PostedAction implements Runnable {
    public final RequestManager manager;
    public final PosterTarget target;
    public final int kind;

    public PostedAction(RequestManager manager, PosterTarget target, int kind) {
        this.manager = manager;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.manager.clear(this.target);
    }
}
