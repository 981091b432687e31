/*
 * Opens one of two dialogs for the SavedAccount passed to a(). When kind is 0 it shows an editor
 * with username and password fields, and otherwise a prompt to delete the account. The constructor
 * only captures the activity and the list, text, button and store references. a() forwards all of
 * them to the follow-up handler it builds: ProfileLoadCallback for editing or ModalLoadHandler for
 * deleting, each built with 1 as its last argument. Every label is English when AppLocale.language
 * is "en" and Spanish otherwise.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

import kotlin.Unit;

/**
 * Kind 0 opens the profile editor. Any other kind opens a delete confirmation. Both only show a
 * dialog and return Unit.INSTANCE.
 */
public final class AccountDialogCallback implements qg0 {
    /**
     * Set once from the constructor's last argument. In a(), 0 selects the editor and any other
     * value selects the delete prompt.
     */
    public final int kind;
    public final MainActivity activity;
    public final ObjectHolder accountsAdapter;
    public final TextView titleView;
    public final ObjectHolder listAdapter;
    public final View rootView;
    public final AccountStore accountStore;
    public final TextView statusView;
    public final Button positiveButton;
    public final Button negativeButton;
    public final ProfileListView refresher;

    /**
     * Stores the references only. Nothing is inflated or shown until a() runs.
     */
    public AccountDialogCallback(MainActivity activity, ObjectHolder accountsAdapter, TextView titleView, ObjectHolder listAdapter, View rootView, AccountStore accountStore, TextView statusView, Button positiveButton, Button negativeButton, ProfileListView refresher, int i) {
        this.kind = i;
        this.activity = activity;
        this.accountsAdapter = accountsAdapter;
        this.titleView = titleView;
        this.listAdapter = listAdapter;
        this.rootView = rootView;
        this.accountStore = accountStore;
        this.statusView = statusView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.refresher = refresher;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a SavedAccount, because any other type throws
                // ClassCastException at this cast.
                SavedAccount account = (SavedAccount) obj;
                int flag = MainActivity.DEFAULT_FLAG;
                ProfileLoadCallback profileLoadCallback = new ProfileLoadCallback(this.activity, this.accountsAdapter, this.titleView, account, this.listAdapter, this.rootView, this.accountStore, this.statusView, this.positiveButton, this.negativeButton, this.refresher, 1);
                boolean isProtectedProfile = account.isProtectedProfile();
                // The editor layout is inflated without a parent, and the dialog receives it later
                // through setView.
                View rootView = LayoutInflater.from(this.activity).inflate(R.layout.layout_saved_account_editor, null);
                EditText userInput = (EditText) rootView.findViewById(R.id.et_saved_account_user);
                EditText passInput = (EditText) rootView.findViewById(R.id.et_saved_account_pass);
                // For a protected profile both fields start empty instead of showing the saved
                // username and password.
                userInput.setText(isProtectedProfile ? "" : account.getUsername());
                passInput.setText(!isProtectedProfile ? account.getPassword() : "");
                // AccountEditorBinder.bind receives the inflated view, the account and the
                // protected flag. The avatar view it returns is handed to EditorShowListener.
                ProfileAvatarView avatarPreview = AccountEditorBinder.bind(rootView, account, isProtectedProfile);
                AlertDialog.Builder editorBuilder = new AlertDialog.Builder(this.activity).setTitle(AppLocale.language.equals("en") ? "Edit profile" : "Editar perfil").setView(rootView);
                // Both buttons get null listeners here. EditorShowListener receives the dialog,
                // the fields, the account and profileLoadCallback, and is registered to run once
                // the dialog is shown.
                editorBuilder.setPositiveButton(AppLocale.language.equals("en") ? "Save changes" : "Guardar cambios", null);
                editorBuilder.setNegativeButton(AppLocale.language.equals("en") ? "Cancel" : "Cancelar", null);
                AlertDialog showDialog = editorBuilder.create();
                showDialog.setOnShowListener(new EditorShowListener(showDialog, rootView, isProtectedProfile, userInput, account, passInput, this.activity, avatarPreview, profileLoadCallback, 1));
                showDialog.show();
                return Unit.INSTANCE;
            default:
                SavedAccount account2 = (SavedAccount) obj;
                int flag2 = MainActivity.DEFAULT_FLAG;
                // Built before the prompt so the delete listener can pass it on. It carries the
                // same references this object holds.
                ModalLoadHandler profileDeletionDialogCallback = new ModalLoadHandler(this.activity, this.accountsAdapter, this.titleView, this.listAdapter, this.rootView, this.accountStore, this.statusView, this.positiveButton, this.negativeButton, this.refresher, 1);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity).setTitle(AppLocale.language.equals("en") ? "Delete account" : "Eliminar usuario");
                // Both language variants of the message are built around the username, and the
                // language check below picks one.
                String spanishMessage = Strings.concat("Deseas eliminar a ", account2.getUsername(), "?");
                String englishMessage = Strings.concat("Delete ", account2.getUsername(), "?");
                alertBuilder.setMessage(AppLocale.language.equals("en") ? englishMessage : spanishMessage);
                // Only the positive button acts: DialogClickListener2 gets the account, the
                // activity and the handler, with 2 as its last argument. Cancel has no listener,
                // so it only closes the prompt.
                alertBuilder.setPositiveButton(AppLocale.language.equals("en") ? "Delete" : "Eliminar", new DialogClickListener2(account2, this.activity, profileDeletionDialogCallback, 2));
                alertBuilder.setNegativeButton(AppLocale.language.equals("en") ? "Cancel" : "Cancelar", null);
                alertBuilder.show();
                return Unit.INSTANCE;
        }
    }
}
