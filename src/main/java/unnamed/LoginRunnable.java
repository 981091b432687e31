/*
 * Runnable for LoginActivity whose action picks one UI step. Actions 0 and 1 open the
 * saved-accounts dialog unless the activity is connecting, finishing or destroyed, and action 0
 * also skips it in macLoginMode. Action 2 shows the progress view with a loading message and hides
 * the user login layout and the saved-accounts button. Action 3 aborts a macLoginMode connection
 * that is still running, with an error message. Any other value fetches the account status again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.R;

public final class LoginRunnable implements Runnable {
    public final int action;
    public final LoginActivity activity;

    public LoginRunnable(int i, LoginActivity loginActivity) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginActivity loginActivity = this.activity;
        switch (this.action) {
            case 0:
                boolean pendingReturn = LoginActivity.pendingSplashReturn;
                // Action 0 adds the macLoginMode check that action 1 lacks, so only action 1 can
                // open the dialog in that mode.
                if (loginActivity.connecting || loginActivity.isFinishing() || loginActivity.isDestroyed() || loginActivity.macLoginMode) {
                    return;
                }
                loginActivity.showSavedAccountsDialog();
                return;
            case 1:
                boolean pendingReturn2 = LoginActivity.pendingSplashReturn;
                if (loginActivity.connecting || loginActivity.isFinishing() || loginActivity.isDestroyed()) {
                    return;
                }
                loginActivity.showSavedAccountsDialog();
                return;
            case 2:
                View view = loginActivity.loginProgress;
                if (view == null) {
                    RuntimeChecks.throwUninitializedProperty("progress");
                    throw null;
                }
                // 0 is View.VISIBLE, and the 8 used below is View.GONE, so the hidden views also
                // give up their layout space.
                view.setVisibility(0);
                TextView textView = loginActivity.loadingInfoView;
                if (textView == null) {
                    RuntimeChecks.throwUninitializedProperty("tvLoadingInfo");
                    throw null;
                }
                // The text is English only when AppLocale.language is exactly "en", and Spanish
                // for every other value.
                textView.setText(AppLocale.language.equals("en") ? "Loading…" : "Cargando...");
                ((LinearLayout) loginActivity.findViewById(R.id.layout_user_login)).setVisibility(8);
                ((Button) loginActivity.findViewById(R.id.btn_saved_accounts)).setVisibility(8);
                return;
            case 3:
                boolean pendingReturn3 = LoginActivity.pendingSplashReturn;
                // All three conditions must hold; if the activity is unusable, not in macLoginMode
                // or no longer connecting, nothing happens.
                if (loginActivity.isActivityUsable() && loginActivity.macLoginMode && loginActivity.connecting) {
                    loginActivity.abortActivation(AppLocale.language.equals("en") ? "Could not verify access. Try again." : "No se pudo comprobar el acceso. Intenta nuevamente.");
                    return;
                }
                return;
            default:
                boolean pendingReturn4 = LoginActivity.pendingSplashReturn;
                // Reached by every action value outside 0 to 3.
                loginActivity.fetchAccountStatus(false, null);
                return;
        }
    }
}
