/*
 * Moves the splash screen on to LoginActivity, but only while the splash is still alive.
 * Auto-login is always marked as skipped, and the manual-login and saved-accounts choices travel
 * as intent extras.
 */
package unnamed;

import android.content.Intent;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.SplashActivity;

public final class LoginRedirect implements Runnable {
    public final SplashActivity splashActivity;
    public final SplashActivity targetActivity;
    public final boolean forceManualLogin;
    public final boolean openSavedAccounts;
    public final String autoLoginMessage;

    public LoginRedirect(SplashActivity splashActivity, SplashActivity targetActivity, boolean forceManualLogin, boolean openSavedAccounts, String autoLoginMessage) {
        this.splashActivity = splashActivity;
        this.targetActivity = targetActivity;
        this.forceManualLogin = forceManualLogin;
        this.openSavedAccounts = openSavedAccounts;
        this.autoLoginMessage = autoLoginMessage;
    }

    @Override
    public final void run() {
        SplashActivity splash = this.splashActivity;
        // The liveness check uses splashActivity, while the start, transition and finish use
        // targetActivity; the two are passed in separately.
        if (splash.isActivityAlive()) {
            SplashActivity target = this.targetActivity;
            Intent intent = new Intent(target, LoginActivity.class);
            // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, which pairs with
            // overridePendingTransition(0, 0) below for a switch with no animation.
            intent.addFlags(65536);
            intent.putExtra("skip_auto_login", true);
            intent.putExtra("force_manual_login", this.forceManualLogin);
            intent.putExtra("open_saved_accounts", this.openSavedAccounts);
            String message = this.autoLoginMessage;
            // The message extra is added only when it is non-null and not blank, so LoginActivity
            // gets no extra at all instead of empty text.
            if (message != null && !StringUtils.isBlank(message)) {
                intent.putExtra("auto_login_message", message);
            }
            target.startActivity(intent);
            target.overridePendingTransition(0, 0);
            // Finishing removes the splash, so Back from the login screen does not return to it.
            target.finish();
        }
    }
}
