package unnamed;

import android.view.View;

import com.lanrivik.yorch.MyAccountActivity;

/** The account screen's buttons: kind 0 Refresh loads the account again, kind 1 Back closes the screen. */
public final class ActionClickListener implements View.OnClickListener {
    private final MyAccountActivity activity;
    private final int kind;

    public ActionClickListener(MyAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.refreshAccount();
        } else {
            activity.finish();
        }
    }
}
