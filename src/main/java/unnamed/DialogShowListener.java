package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.lanrivik.yorch.LoginActivity;

/**
 * The login screen's profile dialog was shown (kind 0): focus goes to the selected profile's card,
 * or to the first one, or to the add/edit button when there is no profile.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final LoginActivity activity;
    public final ObjectHolder selectedHolder;
    public final AccountStore store;
    public final Button editButton;
    public final Button addButton;
    public final tl1 recyclerView;
    public final int kind;

    public DialogShowListener(LoginActivity activity, ObjectHolder selectedHolder, AccountStore store,
                              Button editButton, Button addButton, tl1 recyclerView, int kind) {
        this.activity = activity;
        this.selectedHolder = selectedHolder;
        this.store = store;
        this.editButton = editButton;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        SavedAccount selected = (SavedAccount) selectedHolder.value;
        LoginActivity.focusSavedProfile(activity, store, editButton, addButton, recyclerView,
                selected != null ? selected.getId() : null);
    }
}
