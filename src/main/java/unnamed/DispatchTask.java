package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.TransactionExecutor;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SplashActivity;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single Runnable that does one of many small jobs chosen by taskId. target and argument are
 * cast per case, so a mismatched pair throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int taskId;
    public final Object target;
    public final Object argument;

    /**
     * Always task 26: run the command, then let the sequencer schedule the next one.
     */
    public DispatchTask(Runnable command, TransactionExecutor onBackPressedDispatcher) {
        this.taskId = 26;
        this.argument = command;
        this.target = onBackPressedDispatcher;
    }

    public DispatchTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Long expiryFromResponse = null;
        boolean dismissed = true;
        switch (taskId) {
            case 0: {
                TransactionExecutor sequencer = (TransactionExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                // scheduleNext runs in finally, so the sequencer keeps going even if the runnable
                // throws. The exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    sequencer.scheduleNext();
                }
            }
            case 1: {
                CallTask task = (CallTask) this.target;
                String str = (String) this.argument;
                // The player's listener reports the release to its analytics (event 1012).
                ((AudioRendererEventListener) task.listener).onAudioDecoderReleased(str);
                return;
            }
            case 2: {
                Dialog dialog = (AlertDialog) this.target;
                View view = (Button) this.argument;
                // Posted focus requests can arrive after dismissal, so focus is taken only while
                // the dialog shows.
                if (dialog.isShowing()) {
                    view.requestFocus();
                    return;
                }
                return;
            }
            case 3:
                ((AudioSink.Listener) this.target).onAudioTrackReleased((AudioSink.AudioTrackConfig) this.argument);
                return;
            case 4: {
                PlaylistBundle bundle = (PlaylistBundle) this.target;
                Uri uri = (Uri) this.argument;
                bundle.reloadPending = false;
                bundle.loadPlaylist(uri);
                return;
            }
            case 5: {
                DiagnosticsShareSession callback = (DiagnosticsShareSession) this.target;
                ServerSocket serverSocket = (ServerSocket) this.argument;
                AtomicBoolean running = (AtomicBoolean) callback.running;
                // Loops until running is cleared. Accept timeouts let the flag be rechecked.
                while (running.get()) {
                    try {
                        Socket clientSocket = serverSocket.accept();
                        try {
                            // A failing handler rethrows into the outer catches. The request is
                            // logged and the loop keeps accepting.
                            callback.handleClient(clientSocket);
                        } catch (Throwable th) {
                            lp0.t(clientSocket, th);
                            throw th;
                        }
                        clientSocket.close();
                    } catch (SocketTimeoutException unused) {
                        // accept timed out; check the running flag again
                    } catch (SocketException unused) {
                        // Closing the server socket to stop makes accept throw. The error is
                        // logged only if still running.
                        if (running.get()) {
                            PlaybackDiagnostics.INSTANCE.log("DIAGNOSTIC_SERVER", "socket_error");
                        }
                    } catch (Exception requestError) {
                        PlaybackDiagnostics diagnostics = PlaybackDiagnostics.INSTANCE;
                        String name = requestError.getClass().getSimpleName();
                        String message = requestError.getMessage();
                        // A null exception message is logged as an empty string.
                        if (message == null) {
                            message = "";
                        }
                        diagnostics.log("DIAGNOSTIC_SERVER", "request_error=" + name + ":" + message);
                    }
                }
                return;
            }
            case 6: {
                ac0 exoPlayerImpl = (ac0) this.target;
                PlaybackStateUpdate update = (PlaybackStateUpdate) this.argument;
                // The update is applied only when the counter reaches zero after subtracting
                // operationCount.
                exoPlayerImpl.H -= update.operationCount;
                if (update.hasDiscontinuity) {
                    exoPlayerImpl.I = update.discontinuityReason;
                    exoPlayerImpl.J = true;
                }
                if (exoPlayerImpl.H == 0) {
                    k22 shuffleOrder = ((oe1) update.info).a;
                    // A non-empty timeline replaced by an empty one resets the stored position
                    // fields to -1 and 0.
                    if (!exoPlayerImpl.i0.a.p() && shuffleOrder.p()) {
                        exoPlayerImpl.j0 = -1;
                        exoPlayerImpl.k0 = 0;
                    }
                    if (!shuffleOrder.p()) {
                        List asList = Arrays.asList(((CombinedTimeline) shuffleOrder).timelines);
                        // Timelines are assigned by index, so their count must equal the holder
                        // list size.
                        AccountEditorBinder.checkState(asList.size() == exoPlayerImpl.o.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((SourceHolder) exoPlayerImpl.o.get(i2)).timeline = (k22) asList.get(i2);
                        }
                    }
                    boolean discontinuityPending = exoPlayerImpl.J;
                    long currentIndex = -9223372036854775807L;
                    // dismissed ends true only when a discontinuity is pending and the period id
                    // or position changed. Otherwise it is false.
                    if (discontinuityPending) {
                        if (((oe1) update.info).b.equals(exoPlayerImpl.i0.b) && ((oe1) update.info).d == exoPlayerImpl.i0.s) {
                            dismissed = false;
                        }
                        if (dismissed) {
                            // Ads and empty timelines keep the raw position. Otherwise the period
                            // offset is added, for example 5,000,000 + 1,000,000 gives 6,000,000.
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
            case 8: {
                RecyclerView list = (RecyclerView) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                // Focuses the last item. A null holder, such as one not yet laid out, leaves focus
                // unchanged.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(arrayList.size() - 1);
                if (holder == null) {
                    return;
                }
                View itemView = holder.itemView;
                if (itemView != null) {
                    itemView.requestFocus();
                    return;
                }
                return;
            }
            case 9: {
                Dialog dialog = (Dialog) this.target;
                ArrayList views = (ArrayList) this.argument;
                if (dialog.isShowing()) {
                    ((TextView) ListUtils.first(views)).requestFocus();
                    return;
                }
                return;
            }
            case 10: {
                Socket socket = (Socket) this.target;
                PairingServer pairingServer = (PairingServer) this.argument;
                try {
                    socket.getClass();
                    pairingServer.handleConnection(socket);
                } catch (Throwable th2) {
                    // a failing client must not stop the server
                } finally {
                    lp0.t(socket, null);
                    pairingServer.connections.remove(socket);
                }
                return;
            }
            case 11: {
                LoginActivity activity = (LoginActivity) this.target;
                ModalLoadHandler listener = (ModalLoadHandler) this.argument;
                boolean flag = LoginActivity.STATE_FLAG;
                activity.fetchAccountStatus(true, new DismissAction(listener, 1));
                return;
            }
            case 12: {
                MainActivity activity = (MainActivity) this.target;
                MacResponse macInfo = (MacResponse) this.argument;
                // The flag is reset first. Nothing else runs for a finishing or destroyed
                // activity.
                activity.skipAutoFocus = false;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (macInfo == null) {
                        // With no response, the saved expiry decides. A value of 0 or less, or a
                        // future time, shows the notice. Only a past positive time logs out.
                        long savedExpiry = activity.getSharedPreferences("XTREAM_PREFS", 0).getLong("ACCOUNT_EXPIRY_MS", 0);
                        if (savedExpiry <= 0 || savedExpiry > System.currentTimeMillis()) {
                            activity.showExpiryNotice();
                            return;
                        } else {
                            // The text is Spanish unless the app language is "en".
                            TimeoutUtils.makeToast(activity, !AppLocale.language.equals("en") ? "Cuenta vencida." : "Account expired.", 1).show();
                            activity.logout();
                            return;
                        }
                    } else {
                        boolean isExpired = PosterHelper.isExpired(macInfo);
                        if (isExpired) {
                            TimeoutUtils.makeToast(activity, !AppLocale.language.equals("en") ? "Cuenta vencida." : "Account expired.", 1).show();
                            activity.logout();
                            return;
                        } else {
                            SharedPreferences prefs = activity.getSharedPreferences("XTREAM_PREFS", 0);
                            // A stored provider expiry counts only if positive. Otherwise the
                            // candidate is null, since expiryFromResponse is still null here.
                            long stored = prefs.getLong("PROVIDER_EXPIRY_MS", -1);
                            Long storedCandidate = stored;
                            if (stored <= 0) {
                                storedCandidate = expiryFromResponse;
                            }
                            Long expiryFromResponse2 = PosterHelper.earliestTimestamp(macInfo);
                            // Keeps the later of the two. For example, a response of 1,000 and a
                            // stored 2,000 save 2,000. If both are null, the key is removed.
                            Long merged = (Long) ListUtils.maxOrNull(ArrayUtils.filterNotNull(new Long[]{expiryFromResponse2, storedCandidate}));
                            SharedPreferences.Editor editor = prefs.edit();
                            if (merged == null) {
                                editor.remove("ACCOUNT_EXPIRY_MS");
                            } else {
                                editor.putLong("ACCOUNT_EXPIRY_MS", merged);
                            }
                            // apply() writes in the background. The notice does not wait for disk.
                            editor.apply();
                            activity.showExpiryNotice();
                            return;
                        }
                    }
                }
                return;
            }
            case 13: {
                MainActivity activity = (MainActivity) this.target;
                Task task = (Task) this.argument;
                int flag = MainActivity.DEFAULT_FLAG;
                activity.applyBackgrounds();
                // Tabs are rebuilt only when refreshOnDateChange() returns true. Icons are
                // refreshed and the task completed either way.
                if (activity.refreshOnDateChange()) {
                    activity.showSelectedTabContent();
                    activity.ensureValidTab();
                    View view = activity.findViewById(activity.activeTabId);
                    view.getClass();
                    activity.selectTab(view);
                }
                activity.setExploreIcons();
                task.invoke();
                return;
            }
            case 14: {
                MainActivity activity = (MainActivity) this.target;
                ModalLoadHandler listener = (ModalLoadHandler) this.argument;
                int flag = MainActivity.DEFAULT_FLAG;
                activity.loadCatalog(true, new DismissAction(listener, 1));
                return;
            }
            case 15: {
                MainActivity activity = (MainActivity) this.target;
                String message = (String) this.argument;
                activity.pendingTabLoad = null;
                View overlay = activity.tabLoadingOverlay;
                // A null overlay or presentation ends the task with an exception before anything
                // is shown.
                if (overlay == null) {
                    lp0.V("tabLoadingOverlay");
                    throw null;
                }
                overlay.setVisibility(0);
                FadingView presentation = activity.tabLoadingPresentation;
                if (presentation == null) {
                    lp0.V("tabLoadingPresentation");
                    throw null;
                }
                presentation.showMessage(message);
                return;
            }
            case 16:
                ((Consumer) this.target).accept(this.argument);
                return;
            case 17: {
                androidx.media3.common.util.NetworkTypeObserver source = (androidx.media3.common.util.NetworkTypeObserver) this.target;
                ((androidx.media3.common.util.NetworkTypeObserver.Listener) this.argument).onNetworkTypeChanged(source.getNetworkType());
                return;
            }
            case 18: {
                Dialog dialog = (AlertDialog) this.target;
                View view = (View) this.argument;
                if (dialog.isShowing()) {
                    ((AppCompatButton) view.findViewById(R.id.btn_resume_continue)).requestFocus();
                    return;
                }
                return;
            }
            case 19: {
                Activity activity = (PlayerActivity) this.target;
                View view = (View) this.argument;
                List list = PlayerActivity.SPEED_OPTIONS;
                // Focus only when the window has focus and the view is on screen.
                if (activity.hasWindowFocus() && view.isShown()) {
                    view.requestFocus();
                    return;
                }
                return;
            }
            case 20:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
                return;
            case 21: {
                Dialog dialog = (AlertDialog) this.target;
                ProfileAvatarView avatarView = (ProfileAvatarView) this.argument;
                if (dialog.isShowing()) {
                    ((View) ListUtils.first(avatarView.colorOptions)).requestFocus();
                    return;
                }
                return;
            }
            case 22:
                ((SeekInfoReceiver) this.target).onSeekInfo((ir1) this.argument);
                return;
            case 23:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 24: {
                SurfaceTextureHost host = (SurfaceTextureHost) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                SurfaceTexture oldTexture = host.surfaceTexture;
                Surface oldSurface = host.surface;
                // The new surface is given to every listener before the old texture and surface
                // are released. Players therefore move off them first.
                Surface surface2 = new Surface(surfaceTexture);
                host.surfaceTexture = surfaceTexture;
                host.surface = surface2;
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
            case 25: {
                SplashActivity activity = (SplashActivity) this.target;
                SplashAccountCheck check = (SplashAccountCheck) this.argument;
                int flag = SplashActivity.STATE_FLAG;
                // The check proceeds only while the activity is alive.
                if (activity.isActivityAlive()) {
                    check.run();
                }
                return;
            }
            case 26: {
                Runnable runnable2 = (Runnable) this.argument;
                TransactionExecutor sequencer2 = (TransactionExecutor) this.target;
                // Same as case 0: the sequencer advances even if the runnable throws.
                try {
                    runnable2.run();
                    return;
                } finally {
                    sequencer2.scheduleNext();
                }
            }
            case 27: {
                ContextTask task = (ContextTask) this.target;
                VideoSize size = (VideoSize) this.argument;
                // The player stores the size before its listeners hear of it (event 25).
                ((VideoRendererEventListener) task.listener).onVideoSizeChanged(size);
                return;
            }
            case 28: {
                ContextTask task = (ContextTask) this.target;
                Exception error = (Exception) this.argument;
                // Reported to the player's analytics as event 1030.
                ((VideoRendererEventListener) task.listener).onVideoCodecError(error);
                return;
            }
            // Any taskId above 28 lands here, so its target must be a ContextTask.
            default: {
                ContextTask task = (ContextTask) this.target;
                String str = (String) this.argument;
                // Reported to the player's analytics as event 1019.
                ((VideoRendererEventListener) task.listener).onVideoDecoderReleased(str);
            }
        }
    }
}
