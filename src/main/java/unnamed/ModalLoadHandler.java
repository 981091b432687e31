/*
 * When invoked, takes the adapter currently held in adapterHolder and passes it to the owning
 * activity together with the title view and a new ModalStateUpdater. Kind 0 casts the context to
 * LoginActivity and calls refreshProfileList; any other kind casts it to MainActivity and calls
 * setProfiles. The updater is built from the same holders, views and activity, with 0 or 1 as its
 * last argument to match the branch. Every path returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

public final class ModalLoadHandler implements Invokable {
    public final int kind;
    /**
     * Must be a LoginActivity when kind is 0 and a MainActivity otherwise, or invoke throws
     * ClassCastException.
     */
    public final ViewContext activity;
    /**
     * Its value is read at invoke time, so the adapter may be stored after construction as long as
     * it is present before invoke.
     */
    public final ObjectHolder adapterHolder;
    public final TextView titleView;
    public final ObjectHolder loadingHolder;
    public final View categoryHolder;
    public final AccountStore stateHolder;
    public final TextView countView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ItemListView listView;

    public ModalLoadHandler(
            ViewContext activityParam, ObjectHolder adapterHolderParam, TextView titleViewParam,
            ObjectHolder loadingHolderParam, View categoryHolderParam, AccountStore stateHolderParam,
            TextView countViewParam, Button primaryButtonParam, Button secondaryButtonParam,
            ItemListView listViewParam, int kindParam) {
        this.kind = kindParam;
        this.activity = activityParam;
        this.adapterHolder = adapterHolderParam;
        this.titleView = titleViewParam;
        this.loadingHolder = loadingHolderParam;
        this.categoryHolder = categoryHolderParam;
        this.stateHolder = stateHolderParam;
        this.countView = countViewParam;
        this.primaryButton = primaryButtonParam;
        this.secondaryButton = secondaryButtonParam;
        this.listView = listViewParam;
    }

    @Override
    public final Object invoke() {
        int intParam = this.kind;
        Object unit = UnitValue.INSTANCE;
        TextView textView = this.titleView;
        ViewContext viewContext = this.activity;
        switch (intParam) {
            case 0: {
                LoginActivity loginActivity = (LoginActivity) viewContext;
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
                ObjectHolder objectHolder = this.adapterHolder;
                Object value = objectHolder.value;
                // An empty holder is reported through Checks.throwUninitialized before any view
                // work; the throw null is reached only if that call returns.
                if (value == null) {
                    Checks.throwUninitialized("adapter");
                    throw null;
                }
                CarouselHolder carouselAdapter = (CarouselHolder) value;
                // Fails with NullPointerException on a null title view before the activity is
                // called.
                textView.getClass();
                // The updater gets the holder object itself, not its current value, so it sees
                // later replacements of the adapter.
                loginActivity.refreshProfileList(carouselAdapter, textView,
                        new ModalStateUpdater(loadingHolder, categoryHolder, stateHolder, countView, primaryButton,
                                objectHolder, loginActivity, secondaryButton, listView, 0)
                );
                return unit;
            }
            default: {
                MainActivity mainActivity = (MainActivity) viewContext;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                ObjectHolder objectHolder2 = this.adapterHolder;
                Object value2 = objectHolder2.value;
                if (value2 == null) {
                    Checks.throwUninitialized("adapter");
                    throw null;
                }
                // On this path the held adapter must be a CarouselHolder. Any other type
                // throws ClassCastException.
                CarouselHolder profileAdapter = (CarouselHolder) value2;
                // Same null guard on the title view as on the kind 0 path.
                textView.getClass();
                mainActivity.setProfiles(profileAdapter, textView,
                        new ModalStateUpdater(loadingHolder, categoryHolder, stateHolder, countView, primaryButton,
                                objectHolder2, mainActivity, secondaryButton, listView, 1)
                );
                return unit;
            }
        }
    }
}
