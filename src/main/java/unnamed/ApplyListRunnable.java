package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Applies the panel's account list (check_mac) on the UI thread, for the login screen (kind 0) or
 * the home screen (kind 1): the list is merged into the saved profiles, then callback runs. A null
 * list means the panel was unavailable and leaves the profiles as they are. With reloadUsers the
 * list is taken as the full account list (an empty one drops the panel-linked profiles);
 * otherwise only a non-empty list is merged.
 */
public final class ApplyListRunnable implements Runnable {
    public final List list;
    public final Activity activity;
    public final boolean reloadUsers;
    public final Task callback;
    public final int kind;

    public ApplyListRunnable(List list, Activity activity, boolean reloadUsers, Task callback, int kind) {
        this.list = list;
        this.activity = activity;
        this.reloadUsers = reloadUsers;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (list != null && (reloadUsers || !list.isEmpty())) {
            SavedAccounts.mergeAccounts(activity, (List<SavedAccount>) list);
        }
        if (callback != null) callback.invoke();
    }
}
