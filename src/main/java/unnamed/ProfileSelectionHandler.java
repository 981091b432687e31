package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Selecting a profile card in the login screen's profile dialog (kind 0) or the home screen's
 * profile switcher (kind 1): the profile becomes the selected one and the dialog's heading, hint
 * and mode button are redrawn for it.
 */
public final class ProfileSelectionHandler implements Function1<Object, Unit> {
    public final ObjectHolder selectedHolder;
    public final View dialogRoot;
    public final AccountStore store;
    public final TextView hintView;
    public final Button modeButton;
    public final int kind;

    public ProfileSelectionHandler(ObjectHolder selectedHolder, View dialogRoot, AccountStore store,
                                   TextView hintView, Button modeButton, int kind) {
        this.selectedHolder = selectedHolder;
        this.dialogRoot = dialogRoot;
        this.store = store;
        this.hintView = hintView;
        this.modeButton = modeButton;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object profile) {
        selectedHolder.value = profile;
        if (kind == 1) {
            MainActivity.updateProfileDialogTexts(dialogRoot, store, hintView, selectedHolder, modeButton);
        } else {
            LoginActivity.updateProfileDialogTexts(dialogRoot, store, hintView, selectedHolder, modeButton);
        }
        return Unit.INSTANCE;
    }
}
