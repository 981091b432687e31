package unnamed;

import android.app.Dialog;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.List;

/**
 * Applies the panel's accounts of this device (check_mac) on the UI thread, for the login screen
 * (kind 0) or the home screen (kind 1): they are merged into the saved profiles; with reloadUsers
 * an open profile dialog is rebuilt to show them; then after runs.
 */
public final class ApplyListRunnable implements Runnable {
    public final List list;
    public final ViewContext activity;
    public final boolean reloadUsers;
    public final Task after;
    public final int kind;

    public ApplyListRunnable(List list, ViewContext activity, boolean reloadUsers, Task after, int kind) {
        this.list = list;
        this.activity = activity;
        this.reloadUsers = reloadUsers;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            SavedAccounts.mergeAccounts(activity, list);
        }
        if (reloadUsers) {
            if (kind == 0) {
                LoginActivity login = (LoginActivity) activity;
                if (isShowing(login.profileDialog)) login.showSavedAccountsDialog();
            } else {
                MainActivity main = (MainActivity) activity;
                if (isShowing(main.savedAccountsDialog)) main.showSavedAccountsDialog();
            }
        }
        if (after != null) {
            after.invoke();
        }
    }

    private static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }
}
