/*
 * Dialog dismiss listener for the TV player that gives focus back to the player, then posts a
 * TvPlayerTask to the options layout. The kind picks the task code: 11 for kind 0, 9 for kind 1
 * and 10 for any other kind. Only kind 1 first does nothing while the activity is finishing or
 * destroyed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.lanrivik.yorch.TvPlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final TvPlayerActivity activity;

    public PlayerDismissListener(TvPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        TvPlayerActivity activity;
        switch(kind) {
            case 0:
                activity = (TvPlayerActivity) this.activity;
                int zeroFlag = TvPlayerActivity.ZERO_FLAG;
                activity.requestPlayerFocus();
                View playerOptionsLayout = activity.playerOptionsLayout;
                // A missing layout is reported through fail, followed by a NullPointerException
                // from throw null, so the task is never posted without a layout.
                if (playerOptionsLayout == null) {
                    ResultUtils.fail("playerOptionsLayout");
                    throw null;
                }
                // Posting defers the task until after this dismiss callback returns.
                playerOptionsLayout.post(new TvPlayerTask(activity, 11));
                return;
            case 1:
                activity = (TvPlayerActivity) this.activity;
                int zeroFlag2 = TvPlayerActivity.ZERO_FLAG;
                // skip when the activity is finishing or destroyed
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                // refresh options
                activity.requestPlayerFocus();

                View playerOptionsLayout2 = activity.playerOptionsLayout;
                if (playerOptionsLayout2 == null) {
                    ResultUtils.fail("playerOptionsLayout");
                    throw null;
                }
                // Task 9 runs only after the finishing and destroyed checks above have passed.
                playerOptionsLayout2.post(new TvPlayerTask(activity, 9));
                return;
            default:
                activity = (TvPlayerActivity) this.activity;
                int zeroFlag3 = TvPlayerActivity.ZERO_FLAG;
                activity.requestPlayerFocus();
                View playerOptionsLayout3 = activity.playerOptionsLayout;
                if (playerOptionsLayout3 == null) {
                    ResultUtils.fail("playerOptionsLayout");
                    throw null;
                }
                // Task 10 is used for any kind other than 0 or 1.
                playerOptionsLayout3.post(new TvPlayerTask(activity, 10));
        }
    }
}
