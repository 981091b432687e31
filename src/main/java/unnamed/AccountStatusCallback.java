package unnamed;

import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;

/**
 * After the panel's account list (check_mac) was applied: the login screen's profile dialog is
 * redrawn from storage, then after runs with the new list (kind 1).
 */
public final class AccountStatusCallback implements Task {
    public final LoginActivity activity;
    public final CarouselHolder adapter;
    public final TextView emptyView;
    public final SuspendFunction1 after;
    public final int kind;

    public AccountStatusCallback(LoginActivity activity, CarouselHolder adapter, TextView emptyView, SuspendFunction1 after, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (activity.isActivityUsable()) {
            activity.refreshProfileList(adapter, emptyView, after);
        }
        return kotlin.Unit.INSTANCE;
    }
}
