/*
 * Packs many small deferred actions into one Runnable. Each instance holds a numeric taskId, a
 * target and an argument, and run() casts that pair to the types its taskId branch expects, then
 * performs that one action. Most branches move focus inside a dialog, list or player screen while
 * it still shows, forward an event to a media or font listener, or drive account and tab refresh
 * steps in the activities. Two branches serve sockets on whatever thread runs the task. Callers
 * must pair each taskId with matching target and argument types, or the casts throw
 * ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(); ids without a case of their own fall to the default branch.
     */
    public final int taskId;
    /**
     * Its type depends on taskId, for example a TransactionExecutor in cases 0 and 26 and a
     * RecyclerView in case 8.
     */
    public final Object target;
    public final Object argument;

    /**
     * Always builds a taskId 26 task: run() executes the command, then asks the executor to
     * schedule its next item.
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
        // Stays null; case 12 uses it to drop a stored provider expiry that is not positive.
        Long expiryFromResponse = null;
        switch (taskId) {
            case 0: {
                TransactionExecutor sequencer = (TransactionExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                // scheduleNext sits in finally, so the sequencer moves on even when the command
                // throws; the exception still propagates to the caller.
                try {
                    runnable.run();
                    return;
                } finally {
                    sequencer.scheduleNext();
                }
            }
            case 2: {
                Dialog dialog = (AlertDialog) this.target;
                View view = (Button) this.argument;
                // Focuses the button only while the dialog is still on screen; a dismissed dialog
                // is left alone.
                if (dialog.isShowing()) {
                    view.requestFocus();
                    return;
                }
                return;
            }
            case 3:
                ((AudioSink.Listener) this.target).onAudioTrackReleased((AudioSink.AudioTrackConfig) this.argument);
                return;
            case 5: {
                DiagnosticsShareSession callback = (DiagnosticsShareSession) this.target;
                ServerSocket serverSocket = (ServerSocket) this.argument;
                // The flag lives on the session; clearing it ends the loop once the current accept
                // returns or times out.
                AtomicBoolean running = (AtomicBoolean) callback.running;
                while (running.get()) {
                    try {
                        // Each client is served to completion on this thread before the next
                        // accept, so clients are handled one at a time.
                        Socket clientSocket = serverSocket.accept();
                        try {
                            callback.handleClient(clientSocket);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(clientSocket, th);
                            throw th;
                        }
                        clientSocket.close();
                    } catch (SocketTimeoutException unused) {
                        // accept timed out; check the running flag again
                    } catch (SocketException unused) {
                        // A SocketException after the flag is cleared is treated as shutdown and
                        // is not logged.
                        if (running.get()) {
                            PlaybackDiagnostics.INSTANCE.log("DIAGNOSTIC_SERVER", "socket_error");
                        }
                    } catch (Exception requestError) {
                        PlaybackDiagnostics diagnostics = PlaybackDiagnostics.INSTANCE;
                        String name = requestError.getClass().getSimpleName();
                        String message = requestError.getMessage();
                        // A null message becomes empty, so the entry reads, for example,
                        // "request_error=EOFException:".
                        if (message == null) {
                            message = "";
                        }
                        diagnostics.log("DIAGNOSTIC_SERVER", "request_error=" + name + ":" + message);
                    }
                }
                return;
            }
            case 8: {
                RecyclerView list = (RecyclerView) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                // Targets the row at the last index, e.g. index 4 for five items; nothing happens
                // if that row has no holder.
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
                    // Runs whether handling finished or failed: the socket is closed and removed
                    // from the server's connection set.
                    CloseableKt.closeFinally(socket, null);
                    pairingServer.connections.remove(socket);
                }
                return;
            }
            case 11: {
                LoginActivity activity = (LoginActivity) this.target;
                ModalLoadHandler listener = (ModalLoadHandler) this.argument;
                boolean flag = LoginActivity.STATE_FLAG;
                // Refetches account status with true, wrapping the listener in a DismissAction.
                activity.fetchAccountStatus(true, new DismissAction(listener, 1));
                return;
            }
            case 12: {
                MainActivity activity = (MainActivity) this.target;
                MacResponse macInfo = (MacResponse) this.argument;
                // Cleared first, so it is reset even when the activity is finishing and nothing
                // else runs.
                activity.skipAutoFocus = false;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Without a response it falls back to the saved expiry: 0 (none saved) or a
                    // future time shows the notice; a past time shows a Spanish or English toast
                    // and logs out.
                    if (macInfo == null) {
                        long savedExpiry = activity.getSharedPreferences("XTREAM_PREFS", 0).getLong("ACCOUNT_EXPIRY_MS", 0);
                        if (savedExpiry <= 0 || savedExpiry > System.currentTimeMillis()) {
                            activity.showExpiryNotice();
                            return;
                        } else {
                            TimeoutUtils.makeToast(activity, !AppLocale.language.equals("en") ? "Cuenta vencida." : "Account expired.", 1).show();
                            activity.logout();
                            return;
                        }
                    } else {
                        // An expired response logs out at once; otherwise the response and stored
                        // expiries are merged.
                        boolean isExpired = PosterHelper.isExpired(macInfo);
                        if (isExpired) {
                            TimeoutUtils.makeToast(activity, !AppLocale.language.equals("en") ? "Cuenta vencida." : "Account expired.", 1).show();
                            activity.logout();
                            return;
                        } else {
                            SharedPreferences prefs = activity.getSharedPreferences("XTREAM_PREFS", 0);
                            long stored = prefs.getLong("PROVIDER_EXPIRY_MS", -1);
                            Long storedCandidate = stored;
                            // A missing or non-positive stored provider expiry (default -1) is
                            // dropped from the merge.
                            if (stored <= 0) {
                                storedCandidate = expiryFromResponse;
                            }
                            Long expiryFromResponse2 = PosterHelper.earliestTimestamp(macInfo);
                            // Keeps the later non-null time: response 1000 and stored 2000 give
                            // 2000; stored -1 gives the response value alone; both null removes
                            // ACCOUNT_EXPIRY_MS.
                            Long merged = (Long) ListUtils.maxOrNull(ArrayUtils.filterNotNull(new Long[]{expiryFromResponse2, storedCandidate}));
                            SharedPreferences.Editor editor = prefs.edit();
                            if (merged == null) {
                                editor.remove("ACCOUNT_EXPIRY_MS");
                            } else {
                                editor.putLong("ACCOUNT_EXPIRY_MS", merged);
                            }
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
                // The active tab is re-selected only when refreshOnDateChange returns true.
                if (activity.refreshOnDateChange()) {
                    activity.showSelectedTabContent();
                    activity.ensureValidTab();
                    View view = activity.findViewById(activity.activeTabId);
                    view.getClass();
                    activity.selectTab(view);
                }
                activity.setExploreIcons();
                // The caller's task runs last, after backgrounds, tabs and icons are refreshed.
                task.invoke();
                return;
            }
            case 14: {
                MainActivity activity = (MainActivity) this.target;
                ModalLoadHandler listener = (ModalLoadHandler) this.argument;
                int flag = MainActivity.DEFAULT_FLAG;
                // Reloads the catalog with true, wrapping the listener in a CallableTask.
                activity.loadCatalog(true, new CallableTask(listener, 1));
                return;
            }
            case 15: {
                MainActivity activity = (MainActivity) this.target;
                String message = (String) this.argument;
                // Drops the pending tab load, then shows the overlay (0 is View.VISIBLE) with the
                // message.
                activity.pendingTabLoad = null;
                View overlay = activity.tabLoadingOverlay;
                if (overlay == null) {
                    // Throws when the overlay was never initialized, so the following lines never
                    // see a null overlay.
                    Intrinsics.throwUninitializedPropertyAccessException("tabLoadingOverlay");
                    throw null;
                }
                overlay.setVisibility(0);
                FadingView presentation = activity.tabLoadingPresentation;
                if (presentation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLoadingPresentation");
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
                // Needs both window focus and a shown view, so focus is never moved to a hidden
                // control or behind another window.
                if (activity.hasWindowFocus() && view.isShown()) {
                    view.requestFocus();
                    return;
                }
                return;
            }
            case 21: {
                Dialog dialog = (AlertDialog) this.target;
                ProfileAvatarView avatarView = (ProfileAvatarView) this.argument;
                if (dialog.isShowing()) {
                    ((View) ListUtils.first(avatarView.colorOptions)).requestFocus();
                    return;
                }
                return;
            }
            case 23:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 25: {
                SplashActivity activity = (SplashActivity) this.target;
                SplashAccountCheck check = (SplashAccountCheck) this.argument;
                int flag = SplashActivity.STATE_FLAG;
                // Runs the account check only while the splash activity is alive, so a finished
                // screen does no further work.
                if (activity.isActivityAlive()) {
                    check.run();
                }
                return;
            }
            case 26: {
                // Same steps as case 0; this is the id the two-argument constructor assigns.
                Runnable runnable2 = (Runnable) this.argument;
                TransactionExecutor sequencer2 = (TransactionExecutor) this.target;
                try {
                    runnable2.run();
                    return;
                } finally {
                    sequencer2.scheduleNext();
                }
            }
            default: {
                // Any id without its own case lands here; the target is a ContextTask whose own
                // target is the video listener.
                ContextTask task = (ContextTask) this.target;
                String str = (String) this.argument;
                // Reported to the player's analytics as event 1019.
                ((VideoRendererEventListener) task.target).onVideoDecoderReleased(str);
            }
        }
    }
}
