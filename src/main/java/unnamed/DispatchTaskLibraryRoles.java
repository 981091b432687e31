/*
 * Runs one deferred action chosen by taskId, taking a receiver object and one argument whose types
 * depend on the kind. Kinds 1, 27 and 28 pass the argument on to a listener. Kinds 4 and 7 reload
 * or refresh a playlist bundle by URI. Kind 6 folds a playback-state update into ac0 once its
 * pending operations are all counted. Kind 24 swaps in a new surface and notifies listeners. Each
 * case casts target and argument, so a pair of the wrong types for the kind throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library roles R8 merged into DispatchTask, moved out of it verbatim: media3 renderer event
 * dispatchers (kinds 1, 27, 28), HLS playlist tracker (4, 7), ExoPlayerImpl playback-info update (6),
 * PlayerView image (20), ProgressiveMediaPeriod seek map (22) and SphericalGLSurfaceView surface
 * (24). The served media3 library runs its own copies of this code and no app call site uses these
 * kinds. This file stays out of the build (pom.xml exclude list) because it reaches that library's
 * private internals.
 */
public final class DispatchTaskLibraryRoles implements Runnable {

    /**
     * Selects the branch in run; a value matching no case makes run return without any effect.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DispatchTaskLibraryRoles(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        // Starts true and is used only by kind 6. It becomes false when no discontinuity is
        // pending, or when the update's period id and position equal those in i0. Its final value
        // is passed to Y.
        boolean dismissed = true;
        switch (taskId) {
            case 1: {
                CallTask task = (CallTask) this.target;
                String str = (String) this.argument;
                // The player's listener reports the release to its analytics (event 1012).
                ((AudioRendererEventListener) task.listener).onAudioDecoderReleased(str);
                return;
            }
            case 4: {
                PlaylistBundle bundle = (PlaylistBundle) this.target;
                Uri uri = (Uri) this.argument;
                bundle.reloadPending = false;
                bundle.loadPlaylist(uri);
                return;
            }
            case 6: {
                ac0 exoPlayerImpl = (ac0) this.target;
                PlaybackStateUpdate update = (PlaybackStateUpdate) this.argument;
                // The update is applied only when H reaches zero after subtracting this update's
                // operationCount. A discontinuity reason from any earlier update is stored in I,
                // and J is set, so both carry over until then.
                exoPlayerImpl.H -= update.operationCount;
                if (update.hasDiscontinuity) {
                    exoPlayerImpl.I = update.discontinuityReason;
                    exoPlayerImpl.J = true;
                }
                if (exoPlayerImpl.H == 0) {
                    k22 shuffleOrder = ((oe1) update.info).a;
                    if (!exoPlayerImpl.i0.a.p() && shuffleOrder.p()) {
                        exoPlayerImpl.j0 = -1;
                        exoPlayerImpl.k0 = 0;
                    }
                    if (!shuffleOrder.p()) {
                        List asList = Arrays.asList(((CombinedTimeline) shuffleOrder).timelines);
                        // The loop copies timelines to entries of o by index, so checkState first
                        // requires the combined timeline to hold exactly as many timelines as o
                        // has entries.
                        AccountEditorBinder.checkState(asList.size() == exoPlayerImpl.o.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((SourceHolder) exoPlayerImpl.o.get(i2)).timeline = (k22) asList.get(i2);
                        }
                    }
                    boolean discontinuityPending = exoPlayerImpl.J;
                    // Long.MIN_VALUE + 1 stays as the position handed to Y unless the branch below
                    // computes one.
                    long currentIndex = -9223372036854775807L;
                    if (discontinuityPending) {
                        if (((oe1) update.info).b.equals(exoPlayerImpl.i0.b) && ((oe1) update.info).d == exoPlayerImpl.i0.s) {
                            dismissed = false;
                        }
                        if (dismissed) {
                            // For an empty timeline or an ad period, the update's position d is
                            // used as is. Otherwise g is called with the period uid and n before
                            // n's offsetUs is read, and the position is d plus that offset. For
                            // example, d of 5000000 and offsetUs of 1000000 give 6000000.
                            if (shuffleOrder.p() || ((oe1) update.info).b.isAd()) {
                                currentIndex = ((oe1) update.info).d;
                            } else {
                                oe1 information = (oe1) update.info;
                                Item mediaPeriodId = information.b;
                                long periodPositionUs = information.d;
                                Object obj = mediaPeriodId.uid;
                                Config period = exoPlayerImpl.n;
                                shuffleOrder.g(obj, period);
                                currentIndex = periodPositionUs + period.offsetUs;
                            }
                        }
                    } else {
                        currentIndex = -9223372036854775807L;
                        dismissed = false;
                    }
                    // J is reset before Y, so the next update that brings H to zero takes the else
                    // branch unless it sets J again.
                    exoPlayerImpl.J = false;
                    exoPlayerImpl.Y((oe1) update.info, 1, dismissed, exoPlayerImpl.I, currentIndex, -1, false);
                    return;
                }
                return;
            }
            case 7: {
                PlaylistRefreshTask refreshTask = (PlaylistRefreshTask) this.target;
                PlaylistRef ref = (PlaylistRef) this.argument;
                TrackerHolder holder = refreshTask.trackerHolder;
                Uri uri = ref.uri;
                ((PlaylistBundle) ((TrackerWrapper) holder.tracker).state.bundles.get(uri)).refresh(true);
                return;
            }
            case 20:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
                return;
            case 22:
                ((SeekInfoReceiver) this.target).onSeekInfo((ir1) this.argument);
                return;
            case 24: {
                SurfaceTextureHost host = (SurfaceTextureHost) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The old texture and surface are read first so they can be released only after
                // every listener has been handed the new surface. On the first call both are null
                // and nothing is released.
                SurfaceTexture oldTexture = host.surfaceTexture;
                Surface oldSurface = host.surface;
                Surface surface2 = new Surface(surfaceTexture);
                host.surfaceTexture = surfaceTexture;
                host.surface = surface2;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during a callback do not disturb this loop.
                for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) host.listeners) {
                    listener.onVideoSurfaceCreated(surface2);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            }
            case 27: {
                ContextTask task = (ContextTask) this.target;
                VideoSize size = (VideoSize) this.argument;
                // The player stores the size before its listeners hear of it (event 25).
                ((VideoRendererEventListener) task.target).onVideoSizeChanged(size);
                return;
            }
            case 28: {
                ContextTask task = (ContextTask) this.target;
                Exception error = (Exception) this.argument;
                // Reported to the player's analytics as event 1030.
                ((VideoRendererEventListener) task.target).onVideoCodecError(error);
                return;
            }
        }
    }
}
