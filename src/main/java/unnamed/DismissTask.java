/*
 * Closes a profile dialog: it saves the avatar view's profile settings, runs the load callback,
 * then dismisses the dialog and returns Unit. The mode field selects a branch, but both branches
 * do the same work.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.lanrivik.yorch.LoginActivity;

import kotlin.Unit;

public final class DismissTask implements Task {
    public final int mode;
    public final AlertDialog dialog;
    public final ProfileAvatarView avatarView;
    public final ProfileLoadCallback loadCallback;

    public DismissTask(AlertDialog dialog, ProfileAvatarView profileAvatarView, ProfileLoadCallback profileLoadCallback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.avatarView = profileAvatarView;
        this.loadCallback = profileLoadCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object unit = Unit.INSTANCE;
        ProfileLoadCallback profileLoadCallback = this.loadCallback;
        ProfileAvatarView profileAvatarView = this.avatarView;
        AlertDialog dialog = this.dialog;
        switch (i) {
            case 0: {
                boolean pendingReturn = LoginActivity.pendingSplashReturn;
                // The view, callback and dialog must all be non-null, since each one is called
                // directly.
                profileAvatarView.saveProfileSettings();
                profileLoadCallback.call();
                dialog.dismiss();
                return unit;
            }
            default: {
                boolean pendingReturn = LoginActivity.pendingSplashReturn;
                profileAvatarView.saveProfileSettings();
                profileLoadCallback.call();
                dialog.dismiss();
                return unit;
            }
        }
    }
}
