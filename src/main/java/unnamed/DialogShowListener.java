package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Pair;

/**
 * The login screen's profile dialog was shown (kind 0): focus goes to the selected profile's card,
 * or to the first one, or to the add/edit button when there is no profile. The live player's
 * aspect dialog was shown (kind 1): focus goes to the button of the player's current scale mode,
 * or to the first button.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final LoginActivity activity;
    public final ObjectHolder selectedHolder;
    public final AccountStore store;
    public final Button editButton;
    public final Button addButton;
    public final tl1 recyclerView;
    public final int kind;
    /** Kind 1: (ImageScaleMode, button) pairs of the aspect dialog, and the player. */
    public final Iterable aspectButtons;
    public final TvPlayerActivity player;

    public DialogShowListener(LoginActivity activity, ObjectHolder selectedHolder, AccountStore store,
                              Button editButton, Button addButton, tl1 recyclerView, int kind) {
        this.activity = activity;
        this.selectedHolder = selectedHolder;
        this.store = store;
        this.editButton = editButton;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.kind = kind;
        this.aspectButtons = null;
        this.player = null;
    }

    public DialogShowListener(Iterable aspectButtons, int kind, TvPlayerActivity player) {
        this.activity = null;
        this.selectedHolder = null;
        this.store = null;
        this.editButton = null;
        this.addButton = null;
        this.recyclerView = null;
        this.kind = kind;
        this.aspectButtons = aspectButtons;
        this.player = player;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (kind == 1) {
            View target = null;
            for (Object item : aspectButtons) {
                Pair pair = (Pair) item;
                if (target == null || pair.getFirst() == player.resizeMode) {
                    target = (View) pair.getSecond();
                    if (pair.getFirst() == player.resizeMode) break;
                }
            }
            if (target != null) {
                target.requestFocus();
            }
            return;
        }
        SavedAccount selected = (SavedAccount) selectedHolder.value;
        LoginActivity.focusSavedProfile(activity, store, editButton, addButton, recyclerView,
                selected != null ? selected.getId() : null);
    }
}
