package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;

/**
 * The profile editor of a profile dialog was shown (kind 0 login screen, 1 home screen): its Save
 * button is wired here, so a failed check keeps the editor open. Blank fields of a protected
 * profile keep its stored credentials. Changed credentials of a panel account go to the panel
 * first (TaskRunnable2 kinds 1/3 finish the edit); a device-only account is saved at once
 * (AccountActionTask).
 */
public final class EditorShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final View editor;
    public final boolean isProtected;
    public final EditText userInput;
    public final SavedAccount account;
    public final EditText passInput;
    public final ViewContext activity;
    public final ProfileAvatarView avatar;
    public final ProfileLoadCallback afterSave;
    public final int kind;

    public EditorShowListener(AlertDialog dialog, View editor, boolean isProtected, EditText userInput, SavedAccount account,
                              EditText passInput, ViewContext activity, ProfileAvatarView avatar, ProfileLoadCallback afterSave, int kind) {
        this.dialog = dialog;
        this.editor = editor;
        this.isProtected = isProtected;
        this.userInput = userInput;
        this.account = account;
        this.passInput = passInput;
        this.activity = activity;
        this.avatar = avatar;
        this.afterSave = afterSave;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface shown) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> save());
        userInput.requestFocus();
    }

    private void save() {
        String user = userInput.getText().toString().trim();
        String pass = passInput.getText().toString().trim();
        if (isProtected && user.isEmpty() && pass.isEmpty()) {
            user = account.getUsername();
            pass = account.getPassword();
        }
        if (user.isEmpty() || pass.isEmpty()) {
            CoroutineUtils2.makeToast(activity, Localizer.localize("Completa usuario y contraseña", "Enter user and password"), 0).show();
            return;
        }
        boolean changed = !user.equals(account.getUsername()) || !pass.equals(account.getPassword());
        if (changed && account.getPanelId() != null) {
            TaskRunnable2 finish = new TaskRunnable2(activity, dialog, avatar, afterSave, kind == 0 ? 1 : 3);
            AppContainer.instance().catalogRepository().updateUserAccount(Localizer.getDeviceId(activity), account, user, pass, ok -> {
                finish.invoke(ok);
                return Unit.INSTANCE;
            });
            return;
        }
        new AccountActionTask(false, activity, account, user, pass, dialog, avatar, afterSave, kind).run();
    }
}
