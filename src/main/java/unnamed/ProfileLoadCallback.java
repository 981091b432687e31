/*
 * Deferred task that refreshes a profile list on one of two screens, chosen by mode. Mode 0 casts
 * the ViewContext to LoginActivity and calls refreshProfileList. Any other mode casts it to
 * MainActivity and calls setProfiles. In both branches the adapter is read from adapterHolder only
 * when invoke runs. Each branch also builds a new AccountLoadCallback from the captured views,
 * profile, store and holders, passing 0 from the login branch and 1 from the main branch.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileLoadCallback implements Task {
    public final int mode;
    /**
     * Declared as ViewContext but cast to LoginActivity or MainActivity according to mode. The
     * mode must therefore match the concrete activity, or invoke throws ClassCastException.
     */
    public final ViewContext activity;
    /**
     * The value is read at invoke time, not at construction. The adapter may therefore be assigned
     * after this task is created, as long as this happens before invoke runs.
     */
    public final ObjectHolder adapterHolder;
    public final TextView textView;
    public final SavedAccount profile;
    public final ObjectHolder stateHolder;
    public final View rootView;
    public final AccountStore store;
    public final TextView statusView;
    public final Button button;
    public final Button secondaryButton;
    public final ProfileListView recyclerView;

    public ProfileLoadCallback(
            ViewContext activity,
            ObjectHolder adapterHolder,
            TextView textView,
            SavedAccount profile,
            ObjectHolder stateHolder,
            View rootView,
            AccountStore store,
            TextView statusView,
            Button button,
            Button secondaryButton,
            ProfileListView recyclerView,
            int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adapterHolder = adapterHolder;
        this.textView = textView;
        this.profile = profile;
        this.stateHolder = stateHolder;
        this.rootView = rootView;
        this.store = store;
        this.statusView = statusView;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;

    }


    @Override
    public final Object invoke() {
        // Both branches return this same Unit.INSTANCE value.
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                LoginActivity activity = (LoginActivity)this.activity;
                boolean splashPending = LoginActivity.pendingSplashReturn;
                ObjectHolder adapterHolder = this.adapterHolder;
                Object adapter = adapterHolder.value;
                // throw null raises NullPointerException if that call returns normally.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The holder must contain a CarouselHolder in either mode.
                CarouselHolder carouselHolder = (CarouselHolder) adapter;
                TextView textView = this.textView;
                // getClass() null-checks the text view before it is handed to the activity.
                textView.getClass();
                // The follow-up callback receives the same adapterHolder and this activity, with 0
                // as its last argument.
                activity.refreshProfileList(
                        carouselHolder,
                        textView,
                        new AccountLoadCallback(
                                this.profile,
                                this.stateHolder,
                                this.rootView,
                                this.store,
                                this.statusView,
                                this.button,
                                adapterHolder,
                                activity,
                                this.secondaryButton,
                                this.recyclerView,
                                0));
                return unit;
            default:
                MainActivity activity1 = (MainActivity)this.activity;
                int flag1 = MainActivity.DEFAULT_FLAG;
                ObjectHolder adapterHolder1 = this.adapterHolder;
                Object adapter1 = adapterHolder1.value;
                // The same uninitialized-adapter guard as in the login branch, reported under the
                // property name adapter.
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                CarouselHolder adapter1Casted = (CarouselHolder) adapter1;
                TextView textView1 = this.textView;
                textView1.getClass();
                // This mirrors the login branch on MainActivity but passes 1 as the
                // AccountLoadCallback's last argument.
                activity1.setProfiles(
                        adapter1Casted,
                        textView1,
                        new AccountLoadCallback(
                                this.profile,
                                this.stateHolder,
                                this.rootView,
                                this.store,
                                this.statusView,
                                this.button,
                                adapterHolder1,
                                activity1,
                                this.secondaryButton,
                                this.recyclerView,
                                1));
                return unit;
        }
    }
}
