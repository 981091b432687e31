/*
 * Applies a freshly loaded list of saved profiles to a profile picker dialog, for either the login
 * screen (mode 0) or the main screen (any other mode). It sizes the list view and grid to the
 * profile count and hides the list and the action button when there are no profiles. It then
 * chooses the selected profile, writes the choice into the shared selectionState, refreshes the
 * dialog texts, and finally focuses that profile through the host activity. Both branches run the
 * same steps against their own activity's helpers.
 */
package unnamed;
import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.List;

public final class ServerListUpdater implements SuspendFunction1 {
    public final Button actionButton;
    public final ViewContext host;
    public final ProfileState selectionState;
    public final ChannelListView recyclerView;
    public final View rootView;
    public final AccountStore viewHolder;
    public final TextView titleView;
    public final Button secondaryButton;
    public final int mode;

    public ServerListUpdater(final Button clean, final ViewContext host, final ProfileState selectionState, final ChannelListView recyclerView, final View rootView, final AccountStore viewHolder, final TextView titleView, final Button secondaryButton, final int mode) {
        this.mode = mode;
        this.actionButton = clean;
        this.host = host;
        this.selectionState = selectionState;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.viewHolder = viewHolder;
        this.titleView = titleView;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final Object invoke(final Object o) {
        // host must be a LoginActivity for mode 0 and a MainActivity otherwise, because a mismatch
        // fails the cast.
        switch (mode) {
            case 0: {
                final LoginActivity loginActivity = (LoginActivity) host;
                final List profiles = (List) o;

                boolean pendingSplash = LoginActivity.pendingSplashReturn;
                // A null list throws NullPointerException here, before any view changes.
                profiles.getClass();
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty list takes the recycler out of
                // the layout.
                int layoutVisibility = profiles.isEmpty() ? 8 : 0;
                ChannelListView xiRecycler = recyclerView;
                xiRecycler.setVisibility(layoutVisibility);
                RecyclerView.LayoutManager lm = xiRecycler.getLayoutManager();
                GridLayoutManager gridLm = lm instanceof GridLayoutManager ? (GridLayoutManager) lm : null;
                // The span count is Localizer.clamp of the profile count with bounds 1 and 4. A
                // layout manager that is not a GridLayoutManager keeps its spans.
                if (gridLm != null) gridLm.setSpanCount(Localizer.clamp(profiles.size(), 1, 4));
                ViewGroup.LayoutParams alp = xiRecycler.getLayoutParams();
                alp.getClass();
                // The recycler's parent must be a LinearLayout, because its layout params are cast
                // to LinearLayout.LayoutParams.
                LinearLayout.LayoutParams launchParams = (LinearLayout.LayoutParams) alp;
                int avW = (int) ((float) loginActivity.getResources().getDisplayMetrics().widthPixels * 0.85f);
                // Width is the smaller of 85% of the screen width and 168 dp per column. For
                // example, if clamp yields 2 at density 2.0, that is 672 px, below the 918 px cap
                // on a 1080 px screen.
                int prefW = (int) ((float) (Localizer.clamp(profiles.size(), 1, 4) * 168) * loginActivity.getResources().getDisplayMetrics().density);
                launchParams.width = Math.min(avW, prefW);
                // Gravity 1 centers the list horizontally. Zero height with weight 1 gives it the
                // leftover space along the parent's axis, and weight 0 gives it none when the list
                // is empty.
                launchParams.gravity = 1;
                launchParams.height = 0;
                launchParams.weight = profiles.isEmpty() ? 0.0f : 1.0f;
                int saveVisibility = profiles.isEmpty() ? 8 : 0;
                actionButton.setVisibility(saveVisibility);
                Object matched = null;
                // Selection order: first the profile matching the saved credentials, then the
                // profile whose id equals the current selection's, then the first profile, or null
                // for an empty list.
                for (Object p : profiles) {
                    if (loginActivity.matchesSavedCredentials((SavedAccount) p)) {
                        matched = p;
                        break;
                    }
                }
                SavedAccount prefer = (SavedAccount) matched;
                if (prefer == null) {
                    SavedAccount cur = (SavedAccount) selectionState.value;
                    if (cur != null) {
                        Object found = null;
                        for (Object p : profiles) {
                            if (ResultKt.equal(((SavedAccount) p).getId(), cur.getId())) {
                                found = p;
                                break;
                            }
                        }
                        prefer = (SavedAccount) found;
                    } else {
                        prefer = null;
                    }
                    if (prefer == null) {
                        prefer = (SavedAccount) ListUtils.firstOrNull(profiles);
                    }
                }

                // The choice is stored before updateProfileDialogTexts runs, because that call is
                // handed selectionState.
                selectionState.value = prefer;
                LoginActivity.updateProfileDialogTexts(rootView, viewHolder, titleView, selectionState, actionButton);
                // selectionState.value is read again after the refresh. If it holds no profile or
                // a profile with a null id, the first profile's id is used instead, or null when
                // the list is empty.
                SavedAccount cur2 = (SavedAccount) selectionState.value;
                String targetId = cur2 != null ? cur2.getId() : null;
                if (targetId == null) {
                    SavedAccount p = (SavedAccount) ListUtils.firstOrNull(profiles);
                    String id = p != null ? p.getId() : null;
                    targetId = id;
                }
                LoginActivity.focusSavedProfile(loginActivity, viewHolder, actionButton, secondaryButton, xiRecycler, targetId);
                return Unit.INSTANCE;
            }

            default: {
                // Runs the same steps as mode 0, using matchesSavedAccount,
                // updateProfileDialogTexts and focusSavedAccount on MainActivity.
                final MainActivity mainActivity = (MainActivity) host;
                final List profiles = (List) o;

                int stateFlags = MainActivity.stateFlags;
                profiles.getClass();
                int layoutVisibility = profiles.isEmpty() ? 8 : 0;
                ChannelListView xiRecycler = recyclerView;
                xiRecycler.setVisibility(layoutVisibility);
                RecyclerView.LayoutManager lm = xiRecycler.getLayoutManager();
                GridLayoutManager gridLm = lm instanceof GridLayoutManager ? (GridLayoutManager) lm : null;
                if (gridLm != null) gridLm.setSpanCount(Localizer.clamp(profiles.size(), 1, 4));
                ViewGroup.LayoutParams alp = xiRecycler.getLayoutParams();
                alp.getClass();
                LinearLayout.LayoutParams launchParams = (LinearLayout.LayoutParams) alp;
                int avW = (int) ((float) mainActivity.getResources().getDisplayMetrics().widthPixels * 0.85f);
                int prefW = (int) ((float) (Localizer.clamp(profiles.size(), 1, 4) * 168) * mainActivity.getResources().getDisplayMetrics().density);
                launchParams.width = Math.min(avW, prefW);
                launchParams.gravity = 1;
                launchParams.height = 0;
                launchParams.weight = profiles.isEmpty() ? 0.0f : 1.0f;
                int saveVisibility = profiles.isEmpty() ? 8 : 0;
                actionButton.setVisibility(saveVisibility);
                Object matched = null;
                for (Object p : profiles) {
                    if (mainActivity.matchesSavedAccount((SavedAccount) p)) {
                        matched = p;
                        break;
                    }
                }
                SavedAccount prefer = (SavedAccount) matched;
                if (prefer == null) {
                    SavedAccount cur = (SavedAccount) selectionState.value;
                    if (cur != null) {
                        Object found = null;
                        for (Object p : profiles) {
                            if (ResultKt.equal(((SavedAccount) p).getId(), cur.getId())) {
                                found = p;
                                break;
                            }
                        }
                        prefer = (SavedAccount) found;
                    } else {
                        prefer = null;
                    }
                    if (prefer == null) {
                        prefer = (SavedAccount) ListUtils.firstOrNull(profiles);
                    }
                }

                selectionState.value = prefer;
                MainActivity.updateProfileDialogTexts(rootView, viewHolder, titleView, selectionState, actionButton);
                SavedAccount cur2 = (SavedAccount) selectionState.value;
                String targetId = cur2 != null ? cur2.getId() : null;
                if (targetId == null) {
                    SavedAccount p = (SavedAccount) ListUtils.firstOrNull(profiles);
                    String id = p != null ? p.getId() : null;
                    targetId = id;
                }
                MainActivity.focusSavedAccount(mainActivity, viewHolder, actionButton, secondaryButton, xiRecycler, targetId);
                return Unit.INSTANCE;
            }
        }
    }
}
