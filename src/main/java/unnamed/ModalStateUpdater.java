package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.List;

/**
 * Runs when a profile dialog's list was reloaded after a profile was deleted (kind 0 login screen,
 * 1 home screen's profile switcher). The picker is redrawn as after any reload (ServerListUpdater);
 * a list left empty also ends edit mode, since its mode button is hidden then.
 */
public final class ModalStateUpdater implements SuspendFunction1 {
    public final ObjectHolder selection;
    public final View root;
    public final AccountStore store;
    public final TextView statusView;
    public final Button editButton;
    public final ObjectHolder adapterHolder;
    public final ViewContext activity;
    public final Button addButton;
    public final ItemListView listView;
    public final int kind;

    public ModalStateUpdater(ObjectHolder selection, View root, AccountStore store, TextView statusView, Button editButton,
                             ObjectHolder adapterHolder, ViewContext activity, Button addButton, ItemListView listView, int kind) {
        this.selection = selection;
        this.root = root;
        this.store = store;
        this.statusView = statusView;
        this.editButton = editButton;
        this.adapterHolder = adapterHolder;
        this.activity = activity;
        this.addButton = addButton;
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object profiles) {
        if (((List) profiles).isEmpty() && store.editMode) {
            if (kind == 0) {
                LoginActivity.setProfileEditMode(store, adapterHolder, root, statusView, selection, editButton, false);
            } else {
                MainActivity.setManageMode(store, adapterHolder, root, statusView, selection, editButton, false);
            }
        }
        return new ServerListUpdater(editButton, activity, selection, listView, root, store, statusView, addButton, kind).invoke(profiles);
    }
}
