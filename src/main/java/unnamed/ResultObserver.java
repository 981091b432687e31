package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.lanrivik.yorch.SplashActivity;

/**
 * Back key on the splash (kind 6). The brand splash ignores it, so the legacy-login migration and
 * the redirect to the login screen always run. The content-loading splash treats it as giving up
 * the login: it goes back to the login form without a message.
 */
public final class ResultObserver extends OnBackPressedCallback {
    private final SplashActivity activity;
    private final int kind;

    public ResultObserver(SplashActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 6 && "content_loading".equals(activity.mode) && activity.isActivityAlive()) {
            activity.leaveWithMessage(null, true, false);
        }
    }
}
