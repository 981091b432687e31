/*
 * Reacts to focus landing on one row of a channel guide by asking
 * ChannelGuideLoader.highlightSelected to redraw the selection. At construction the handler
 * captures every value that call needs: the row's TextView, the shared selection holders,
 * containers, dialog and finishing task. It passes them through unchanged, adding a final false.
 * Losing focus does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final ViewContext activity;
    public final ProfileState anchorView;
    public final ArrayList callback;
    public final List container;
    public final String description;
    public final LiveStream dialog;
    public final Task finisher;
    public final boolean isEnabled;
    public final ProfileState items;
    public final Dialog listener;
    public final LiveStream name;
    public final LinearLayout password;
    public final ScrollView scrollContainer;
    public final DimensionResolver secondaryCallback;
    public final TextView secondaryState;
    public final ProfileState state;
    public final String subtitle;
    public final TextView timeoutMillis;
    public final String titleView;
    public final long url;

    /**
     * Stores each argument as given. The check in onFocusChange compares by identity, so
     * timeoutMillis must be the same TextView object that state.value holds when this row is
     * selected.
     */
    public FocusChangeHandler(ProfileState state, TextView timeoutMillis, ArrayList callback, List container, LinearLayout password, ScrollView scrollContainer, TextView secondaryState, ProfileState items, boolean isEnabled, LiveStream dialog, long url, ViewContext activity, DimensionResolver secondaryCallback, String titleView, String subtitle, String description, Dialog listener, LiveStream name, Task finisher) {
        this.state = state;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
        this.container = container;
        this.password = password;
        this.scrollContainer = scrollContainer;
        this.secondaryState = secondaryState;
        this.items = items;
        this.isEnabled = isEnabled;
        this.dialog = dialog;
        this.url = url;
        this.activity = activity;
        this.secondaryCallback = secondaryCallback;
        this.titleView = titleView;
        this.subtitle = subtitle;
        this.description = description;
        this.listener = listener;
        this.name = name;
        this.finisher = finisher;
        this.anchorView = null;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ProfileState state = this.state;
            // Only re-highlight when focus lands on a view that is not already the selected one.
            if (state.value != this.timeoutMillis) {
                // state and items are cast to ObjectHolder and secondaryCallback to Function1 only
                // here, so other implementations fail with ClassCastException on focus rather than
                // at construction.
                ChannelGuideLoader.highlightSelected((ObjectHolder) state, this.timeoutMillis, this.callback, this.container, this.password, this.scrollContainer, this.secondaryState, (ObjectHolder) this.items, this.isEnabled, this.dialog, this.url, this.activity, (kotlin.jvm.functions.Function1) this.secondaryCallback, this.titleView, this.subtitle, this.description, this.listener, this.name, this.finisher, false);
            }
        }
    }
}
