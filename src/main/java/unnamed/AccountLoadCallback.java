/*
 * Picks which saved account to show once a list of accounts arrives, then refreshes an account
 * dialog on either the login screen or the main screen. apply searches the list for the entry
 * whose id equals the captured profile's id, falls back to the first entry, and stores the choice
 * in the shared state holder. It then updates the dialog texts with that holder, calls the
 * screen's mode setter with false when the list is empty, and asks the screen to focus the
 * captured profile's id along with both buttons and the form. Every call returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.Iterator;
import java.util.List;

public final class AccountLoadCallback implements ObjectFunction {
    public final ViewContext context;
    public final ObjectHolder state;
    public final View view;
    public final AccountStore credentials;
    public final SavedAccount profile;
    public final TextView status;
    public final Button button;
    public final ObjectHolder holder;
    public final Button secondaryButton;
    public final AccountForm form;
    /**
     * 0 sends apply through LoginActivity's static helpers and any other value through
     * MainActivity's; context must be an instance of the matching activity, or the cast in apply
     * throws ClassCastException.
     */
    public final int mode;
    public AccountLoadCallback(
   SavedAccount profile,
   ObjectHolder state,
   View view,
   AccountStore credentials,
   TextView status,
   Button button,
   ObjectHolder holder,
   ViewContext context,
   Button secondaryButton,
   AccountForm form,int mode) {
        this.mode=mode;
        this.profile=profile;
        this.state = state;
        this.view = view;
        this.credentials = credentials;
        this.status = status;
        this.button = button;
        this.holder = holder;
        this.context = context;
        this.secondaryButton = secondaryButton;
        this.form = form;
    }

    @Override
    public final Object apply(Object obj) {
        int mode=this.mode;
        Object unit = UnitValue.INSTANCE;
        ViewContext context = this.context;
        SavedAccount profile = this.profile;
        switch (mode) {
            case 0:
                LoginActivity activity = (LoginActivity) context;

                // The argument must be a List of SavedAccount, since each element is cast during
                // the search.
                List profiles = (List) obj;
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;


                // Dereferences the list up front, so a null argument fails with
                // NullPointerException before any state changes.
                profiles.getClass();
                Iterator iterator = profiles.iterator();
                Object objspot = null;
                // Stops at the first id match; with ids [a, b, b] and profile id b, the entry at
                // index 1 is chosen.
                while (iterator.hasNext()) {
                    Object obj_in = iterator.next();

                    if (CoreUtils.areEqual(((SavedAccount) obj_in).getId(), profile.getId())) {
                        final Object objin = obj_in;
                        objspot = objin;
                        break;

                    }

                }
                SavedAccount saved = (SavedAccount) objspot;
                if (saved == null) {
                    saved = (SavedAccount) ListUtils.first((List) profiles);

                }
                ObjectHolder state = this.state;
                // Set before the helpers below run, because they are passed this same holder and
                // so see the new selection.
                state.value = saved;
                View objview = this.view;
                AccountStore cred = this.credentials;
                TextView stat = this.status;
                Button but = this.button;
                LoginActivity.updateProfileDialogTexts(objview, cred, stat, state, but);
                if (profiles.isEmpty()) {
                    LoginActivity.setProfileEditMode(cred, holder, objview, stat, state, but, false);



                }
                // The id passed on is the captured profile's, not the selected entry's, so after a
                // fallback the two can differ.
                String saved_id = profile.getId();
                LoginActivity.focusSavedProfile(activity, cred, but, secondaryButton, form, saved_id);
                return unit;

            default:
                // Same lookup, fallback and refresh sequence as case 0, driven through
                // MainActivity's helpers and its setManageMode.
                MainActivity activity2 = (MainActivity) context;

                List profiles2 = (List) obj;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                profiles2.getClass();
                Iterator iterator2 = profiles2.iterator();
                Object objout = null;
                while (iterator2.hasNext()) {
                    Object obj_obj = iterator2.next();

                    if (CoreUtils.areEqual(((SavedAccount) obj_obj).getId(), profile.getId())) {
                        final Object objin = obj_obj;
                        objout = objin;
                        break;
                    }
                }
                SavedAccount saved2 = (SavedAccount) objout;
                if (saved2 == null) {
                    saved2 = (SavedAccount) ListUtils.first((List) profiles2);
                }
                ObjectHolder state2 = this.state;
                state2.value = saved2;
                View objview2 = this.view;
                AccountStore cred2 = this.credentials;
                TextView status = this.status;
                Button button = this.button;
                MainActivity.updateProfileDialogTexts(objview2, cred2, status, state2, button);
                if (profiles2.isEmpty()) {
                    MainActivity.setManageMode(cred2, holder, objview2, status, state2, button, false);
                }
                String id2 = profile.getId();
                MainActivity.focusSavedAccount(activity2, cred2, button, secondaryButton, form, id2);
                return unit;
        }
    }
}
