package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The edit and delete buttons of a profile card in the profile dialog of the login screen
 * (kind 0 edit, 1 delete); the home's profile switcher has AccountDialogCallback.
 * Edit opens the profile editor, delete the delete confirmation; the dialog's list is redrawn
 * afterwards by the screen's own callbacks.
 */
public final class ProfileActionCallback implements Function1<Object, Unit> {
    public final ViewContext activity;
    public final ObjectHolder adapterHolder;
    public final TextView emptyView;
    public final ObjectHolder selectedHolder;
    public final View dialogRoot;
    public final AccountStore store;
    public final TextView statusView;
    public final Button editButton;
    public final Button addButton;
    public final ProfileListView recyclerView;
    public final int kind;

    public ProfileActionCallback(ViewContext activity, ObjectHolder adapterHolder, TextView emptyView,
                                 ObjectHolder selectedHolder, View dialogRoot, AccountStore store,
                                 TextView statusView, Button editButton, Button addButton, ProfileListView recyclerView,
                                 int kind) {
        this.activity = activity;
        this.adapterHolder = adapterHolder;
        this.emptyView = emptyView;
        this.selectedHolder = selectedHolder;
        this.dialogRoot = dialogRoot;
        this.store = store;
        this.statusView = statusView;
        this.editButton = editButton;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object obj) {
        SavedAccount account = (SavedAccount) obj;
        int screen = 0;
        if (kind == 0) {
            ProfileLoadCallback afterSave = new ProfileLoadCallback(activity, adapterHolder, emptyView, account,
                    selectedHolder, dialogRoot, store, statusView, editButton, addButton, recyclerView, screen);
            boolean isProtected = account.isProtectedProfile();
            View editor = LayoutInflater.from(activity).inflate(R.layout.layout_saved_account_editor, null);
            EditText userInput = (EditText) editor.findViewById(R.id.et_saved_account_user);
            EditText passInput = (EditText) editor.findViewById(R.id.et_saved_account_pass);
            // A protected profile opens with blank credentials, so they are never shown.
            userInput.setText(isProtected ? "" : account.getUsername());
            passInput.setText(isProtected ? "" : account.getPassword());
            ProfileAvatarView avatarPreview = AccountEditorBinder.bind(editor, account, isProtected);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(Localizer.localize("Editar perfil", "Edit profile")).setView(editor);
            builder.setPositiveButton(Localizer.localize("Guardar cambios", "Save changes"), null);
            builder.setNegativeButton(Localizer.localize("Cancelar", "Cancel"), null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new EditorShowListener(dialog, editor, isProtected, userInput, account, passInput,
                    activity, avatarPreview, afterSave, screen));
            dialog.show();
        } else {
            ModalLoadHandler afterDelete = new ModalLoadHandler(activity, adapterHolder, emptyView, selectedHolder,
                    dialogRoot, store, statusView, editButton, addButton, recyclerView, screen);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(Localizer.localize("Eliminar usuario", "Delete account"));
            builder.setMessage(Localizer.localize("Deseas eliminar a " + account.getUsername() + "?",
                    "Delete " + account.getUsername() + "?"));
            builder.setPositiveButton(Localizer.localize("Eliminar", "Delete"), new DialogClickListener2(activity, account, afterDelete, 1));
            builder.setNegativeButton(Localizer.localize("Cancelar", "Cancel"), null);
            builder.show();
        }
        return Unit.INSTANCE;
    }
}
