/*
 * Toggles the saved-account edit mode of LoginActivity (kind 0) or MainActivity (kind 1) when the
 * bound button is clicked, then moves focus. The activity's static setter receives the negation of
 * the current editMode together with the stored views and holders. editMode is read again after
 * that call, so the focus step follows the state the setter left. Entering edit mode moves focus
 * into the account list, and leaving it returns focus to the button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

public final class ActivityClickListener implements View.OnClickListener {
    public final AccountStore toggleState;
    public final Button button;
    public final ObjectHolder loader;
    public final View view;
    public final TextView textView;
    public final ObjectHolder dialogLoader;
    public final ViewContext activity;

    public final AccountList accountList;
    public final int kind;
    public final Button secondaryButton;

    /**
     * Login variant, which fixes kind to 0. Its parameter list puts accountList before the
     * activity, the reverse of the MainActivity overload, and that order is what tells the two
     * constructors apart.
     */
    public ActivityClickListener(AccountStore toggleState, Button button,
                                 ObjectHolder loader, View view, TextView textView, ObjectHolder dialogLoader,
                                 AccountList accountList, LoginActivity activity, Button secondaryButton) {
        this.kind = 0;
        this.toggleState = toggleState;
        this.button = button;
        this.loader = loader;
        this.view = view;
        this.textView = textView;
        this.dialogLoader = dialogLoader;
        this.accountList = accountList;
        this.activity = activity;
        this.secondaryButton = secondaryButton;
    }

    public ActivityClickListener(AccountStore toggleState, Button button,
                                 ObjectHolder loader, View view, TextView textView, ObjectHolder dialogLoader,
                                 MainActivity activity, Button secondaryButton, AccountList accountList) {
        this.kind = 1;
        this.toggleState = toggleState;
        this.button = button;
        this.loader = loader;
        this.view = view;
        this.textView = textView;
        this.dialogLoader = dialogLoader;
        this.activity = activity;
        this.secondaryButton = secondaryButton;
        this.accountList = accountList;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        View view = this.view;
        Button button = this.button;
        Button secondaryButton = this.secondaryButton;
        // z ends up as !editMode. For example, with editMode false the setter is asked to turn
        // edit mode on.
        boolean z = true;
        AccountStore accountStore = this.toggleState;
        AccountList list = this.accountList;
        ViewContext viewContext = this.activity;
        switch (kind) {
            case 0:
                LoginActivity loginActivity;
                boolean returnPending = LoginActivity.pendingSplashReturn;
                loginActivity = (LoginActivity) viewContext;
                if (accountStore.editMode) {
                    z = false;
                }
                LoginActivity.setProfileEditMode(
                        accountStore,
                        this.loader,
                        view,
                        this.textView,
                        this.dialogLoader,
                        button,
                        z
                );
                if (accountStore.editMode) {
                    // Edit mode is now on, so placing focus is delegated with the list, both
                    // buttons and the activity; the numeric arguments are forwarded unchanged.
                    LoginActivity.scheduleProfileFocus(list, 0, R.id.btn_saved_account_edit, 128, accountStore, secondaryButton, button, loginActivity);
                    return;
                } else {
                    button.requestFocus();
                    return;
                }
            default:
                MainActivity mainActivity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                mainActivity = (MainActivity) viewContext;
                if (accountStore.editMode) {
                    z = false;
                }
                MainActivity.setManageMode(
                        accountStore,
                        this.loader,
                        view,
                        this.textView,
                        this.dialogLoader,
                        button,
                        z
                );
                if (accountStore.editMode) {
                    // The holder's value is taken as the selected account. When it is null,
                    // focusSavedAccount receives a null id.
                    SavedAccount account = (SavedAccount) this.dialogLoader.value;
                    MainActivity.focusSavedAccount(mainActivity, accountStore, button, secondaryButton, list, account != null ? account.getId() : null);
                    return;
                } else {
                    // Leaving edit mode puts focus back on the toggle button.
                    button.requestFocus();
                    return;
                }
        }
    }
}
