package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.lanrivik.yorch.MainActivity;

import kotlin.Unit;

/**
 * Ends the home screen's profile editor once the server accepted the edit and the screen reloaded:
 * the avatar choice is saved, the profile button and list are redrawn, then the editor closes.
 */
public final class ProfileRefreshTask implements Task {
    public final AlertDialog dialog;
    public final ProfileAvatarView avatar;
    public final MainActivity activity;
    public final ProfileLoadCallback callback;
    public final int kind;

    public ProfileRefreshTask(AlertDialog dialog, ProfileAvatarView avatar, MainActivity activity, ProfileLoadCallback callback, int kind) {
        this.dialog = dialog;
        this.avatar = avatar;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        avatar.saveProfileSettings();
        MainActivity.refreshProfileIcon(avatar, activity, callback);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
