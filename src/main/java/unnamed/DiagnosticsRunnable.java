package unnamed;

import android.view.View;

import com.lanrivik.yorch.PlaybackDiagnosticsActivity;

/**
 * Moves the playback-diagnostics screen's focus after its buttons changed state; posted to the
 * button's queue so it runs after refreshUi. Kind 0 (screen opened): the finish button while a
 * capture records, the share button when a report is ready, else the start button. Kind 1 (report
 * deleted): the start button. Kind 2 (capture finished): the share button, or the start button
 * when there is nothing to share.
 */
public final class DiagnosticsRunnable implements Runnable {
    public final PlaybackDiagnosticsActivity activity;
    public final int kind;

    public DiagnosticsRunnable(PlaybackDiagnosticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        View target = activity.startButton;
        if (kind == 0 && activity.finishButton.isEnabled()) {
            target = activity.finishButton;
        } else if (kind != 1 && activity.shareButton.isEnabled() && activity.shareButton.getVisibility() == View.VISIBLE) {
            target = activity.shareButton;
        }
        target.requestFocus();
    }
}
