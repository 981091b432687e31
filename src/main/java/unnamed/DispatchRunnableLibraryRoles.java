package unnamed;

/**
 * The library role R8 merged into DispatchRunnable (mode 0), moved out of it verbatim: the media3
 * player's internal notification of a changed boolean player state (event 23). The served media3
 * runs its own copy of this code and no app call site uses this mode. This file stays out of the
 * build (pom.xml exclude list).
 */
public final class DispatchRunnableLibraryRoles implements Runnable {
    public final Object target;
    public final boolean flag;

    public DispatchRunnableLibraryRoles(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
        switch (0) {
            case 0:
                SurfaceHost2 surfaceHost2 = (SurfaceHost2) ((ApiClient) target).callback;
                int platformLevel = PlayerSupport.level;
                VideoSizeState state = ((PlayerComponentListener) surfaceHost2).renderer;
                // The event is sent only when the stored flag changes, so repeated posts with the
                // same value notify no listener.
                if (state.flagEnabled != flag) {
                    state.flagEnabled = flag;
                    state.listeners.sendEvent(23, new BooleanEventCallback(1, flag));
                }
                break;
        }
    }
}
