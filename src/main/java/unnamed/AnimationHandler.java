/*
 * Holds one animation driver's state: a frame clock, registered callbacks, start and end callbacks
 * bound to this handler, a pause flag, a time scale starting at 1.0, and the caller's invalidator.
 */
package unnamed;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal handlerPerThread = new ThreadLocal();
    public final FrameClock frameClock;
    public final ArrayList callbacks;
    public final PoolConfig startCallback;
    public final Action endCallback;
    public boolean paused;
    public float timeScale;
    public final CallTask invalidator;
    public CallTask currentCallback;

    public AnimationHandler(CallTask invalidator) {
        this.frameClock = new FrameClock(0);
        this.callbacks = new ArrayList();
        this.startCallback = new PoolConfig(3, this);
        this.endCallback = new Action(1, this);
        this.paused = false;
        this.timeScale = 1.0F;
        this.invalidator = invalidator;
    }
}
