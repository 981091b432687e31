package unnamed;

import android.window.SurfaceSyncGroup;

/**
 * Makes the surface sync group that media3's PlayerView uses on API 34 to hold a SurfaceView
 * resize until the new frame is drawn; the name is the one media3 gives it.
 */
public final class SyncGroups {
    private SyncGroups() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
