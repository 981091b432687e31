/*
 * Finishes a saved-account credential action on the activity chosen by kind: kind 0 casts the
 * context to LoginActivity, and any other value casts it to MainActivity. When success is true it
 * starts a follow-up load and hands the dialog, avatar view and callback to a follow-up task. When
 * success is false it stores a copy of the account with the entered username and password,
 * refreshes the profile view and dismisses the dialog. The constructor fixes all inputs, so run
 * can be posted and executed later.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

public final class AccountActionTask implements Runnable {
    public final ViewContext context;
    public final SavedAccount account;
    public final String username;
    public final String password;
    public final AlertDialog dialog;
    public final ProfileAvatarView loader;
    public final ProfileLoadCallback callback;
    /**
     * Selects the branch in run. It must match the concrete type of context, because each branch
     * casts without a check and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final boolean success;

    public AccountActionTask(boolean success, ViewContext context, SavedAccount account, String username, String password, AlertDialog dialog, ProfileAvatarView loader, ProfileLoadCallback callback, int kind) {
        this.kind = kind;
        this.success = success;
        this.context = context;
        this.account = account;
        this.username = username;
        this.password = password;
        this.dialog = dialog;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ProfileLoadCallback action = this.callback;
        boolean z = this.success;
        ViewContext viewContext = this.context;
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) viewContext;
                ProfileLoadCallback profileLoadCallback = (ProfileLoadCallback) action;
                boolean returnPending = LoginActivity.pendingSplashReturn;
                AlertDialog appDialog = dialog;
                ProfileAvatarView profileAvatarView = loader;
                if (z) {
                    // The dialog is not dismissed here. DismissTask receives it along with the
                    // avatar view and the callback, and runs once fetchAccountStatus completes.
                    loginActivity.fetchAccountStatus(false, new DismissTask(appDialog, profileAvatarView, profileLoadCallback, 0));
                    return;
                }
                JsonCodec gson = SavedAccounts.gson;
                // The copy takes its username and password from this task's fields, and the
                // remaining arguments are passed to copy as they are.
                SavedAccounts.normalizeAccount(loginActivity, SavedAccount.copy(account, null, null, this.username, this.password, null, 0L, null, null, null, false, 1011));
                profileAvatarView.saveProfileSettings();
                // The callback runs after the profile settings are saved and before the dialog
                // closes.
                profileLoadCallback.call();
                appDialog.dismiss();
                return;
            default:
                MainActivity mainActivity = (MainActivity) viewContext;
                ProfileLoadCallback profileLoadCallback2 = (ProfileLoadCallback) action;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                AlertDialog appDialog2 = dialog;
                ProfileAvatarView profileAvatarView2 = loader;
                if (z) {
                    // The success path hands dismissal to ProfileRefreshTask once the catalog load
                    // finishes.
                    mainActivity.loadCatalog(false, new ProfileRefreshTask(appDialog2, profileAvatarView2, mainActivity, profileLoadCallback2, 0));
                    return;
                }
                JsonCodec gson2 = SavedAccounts.gson;
                SavedAccounts.normalizeAccount(mainActivity, SavedAccount.copy(account, null, null, this.username, this.password, null, 0L, null, null, null, false, 1011));
                // Unlike the login branch, the callback is not called here; refreshProfileIcon
                // receives it together with the avatar view.
                MainActivity.refreshProfileIcon(profileAvatarView2, mainActivity, profileLoadCallback2);
                appDialog2.dismiss();
                return;
        }
    }
}
