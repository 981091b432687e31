/*
 * Handles a dialog button press by id: 0 cancels the login screen's pending auto-login and closes
 * the app's activities, 1 runs a stored Task, and any other id turns playback diagnostics off. The
 * listener object is cast to the type each id expects, so id and listener must be paired to match.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.PlaybackDiagnosticsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
   public final int id;
   public final Object listener;

   public DialogActionListener(int id, Object listener) {
      this.id = id;
      this.listener = listener;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.id) {
      case 0: {
         LoginActivity activity = (LoginActivity)this.listener;
         // Removing the queued auto-login first keeps it from firing after the dialog closes.
         Runnable autoLoginTask = activity.autoLoginTask;
         if (autoLoginTask != null) {
            activity.mainHandler.removeCallbacks(autoLoginTask);
         }

         activity.autoLoginTask = null;
         activity.cancelHideTask();
         dialog.dismiss();
         // finishAffinity closes this activity and those below it in the same task.
         activity.finishAffinity();
         return;
      }
      case 1: {
         Task action = (Task)this.listener;
         int flags = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
         action.invoke();
         return;
      }
      default: {
         PlaybackDiagnosticsActivity activity = (PlaybackDiagnosticsActivity)this.listener;
         int flags = PlaybackDiagnosticsActivity.DEFAULT_FLAGS;
         activity.stopLocalShare();
         PlaybackDiagnostics diagnostics = PlaybackDiagnostics.INSTANCE;
         // Clears the enabled flag and session keys so diagnostics stay off on the next start.
         activity.getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).edit().putBoolean("enabled", false).remove("session_id").remove("started_at").apply();
         // The report file and truncated flag are reset together under the shared lock.
         synchronized(PlaybackDiagnostics.LOCK) {
            PlaybackDiagnostics.getReportFile(activity).delete();
            PlaybackDiagnostics.truncated = false;
         }

         activity.refreshUi();
         View startButton = activity.startButton;
         if (startButton != null) {
            startButton.post(new DiagnosticsRunnable(activity, 1));
            return;
         }

         Intrinsics.throwUninitializedPropertyAccessException("startButton");
         throw null;
      }
      }
   }
}
