/*
 * Runs when an account update finishes and sends the outcome to one of two screens chosen by mode:
 * 0 means host is a LoginActivity, any other value a MainActivity. On failure it shows a short
 * toast and stops. On success it starts a follow-up load and hands the dialog, the avatar view and
 * the callback to a task that carries the flow on.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

public final class AccountUpdateRunnable implements Runnable {
    public final Task payload;
    public final AlertDialog accountHolder;
    public final boolean success;
    public final ViewContext host;
    public final ProfileAvatarView updater;
    public final int mode;

    public AccountUpdateRunnable(final boolean success, final ViewContext host, final AlertDialog alertDialog, final ProfileAvatarView updater, final Task payload, final int mode) {
        this.mode = mode;
        this.success = success;
        this.host = host;
        this.accountHolder = alertDialog;
        this.updater = updater;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // host and payload are cast according to mode, so the caller must pass a host of the
        // matching activity type or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                final LoginActivity loginActivity = (LoginActivity) host;
                final ProfileLoadCallback update = (ProfileLoadCallback) payload;

                boolean pendingSplash = LoginActivity.pendingSplashReturn;
                if (!success) {
                    String message = "Could not update the account on the server.";
                    // Any language other than "en" gets the Spanish message, and toast duration 0
                    // is the short length.
                    if (!AppLocale.language.equals("en")) {
                        message = "No se pudo actualizar la cuenta en el panel.";
                    }

                    CoroutineUtils2.makeToast(loginActivity, message, 0).show();
                    return;
                }
                // Success re-fetches account status with false, and DismissTask receives
                // accountHolder, updater and the callback.
                loginActivity.fetchAccountStatus(false, new DismissTask(accountHolder, updater, update, 1));
                return;
            }

            default: {
                final MainActivity mainActivity = (MainActivity) host;
                final ProfileLoadCallback update = (ProfileLoadCallback) payload;

                int stateFlags = MainActivity.stateFlags;
                if (!success) {
                    String message = "Could not update the account on the server.";
                    if (!AppLocale.language.equals("en")) {
                        message = "No se pudo actualizar la cuenta en el panel.";
                    }

                    CoroutineUtils2.makeToast(mainActivity, message, 0).show();
                    return;
                }
                // Failure is handled as in mode 0. On success the catalog is reloaded, and
                // ProfileRefreshTask also receives the activity.
                mainActivity.loadCatalog(false, new ProfileRefreshTask(accountHolder, updater, mainActivity, update, 1));
            }
        }
    }
}
