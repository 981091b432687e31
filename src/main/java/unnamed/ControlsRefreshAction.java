/*
 * A deferred task that captures a panel, two profile states, two text views, a recycler view, an
 * item map and a flag. When run, it refreshes the panel and then recomputes the header from the
 * captured values, passing false as the final argument.
 */
package unnamed;

import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class ControlsRefreshAction implements Task {
    public final ContentListPanel controller;
    public final TextView labelView;
    public final boolean enabled;
    public final ProfileState leftState;
    public final TextView hintView;
    public final BoundedTvRecyclerView recyclerView;
    public final ProfileState rightState;
    public final LinkedHashMap itemMap;

    public ControlsRefreshAction(ContentListPanel ctl, ProfileState lS, ProfileState rS, TextView tv1, 
	    TextView tv2, BoundedTvRecyclerView rv, LinkedHashMap map, boolean e) {
        this.controller = ctl;
        this.labelView = tv1;
        this.enabled = e;
        this.leftState = lS;
        this.hintView = tv2;
        this.recyclerView = rv;
        this.rightState = rS;
        this.itemMap = map;
    }

    @Override
	public final Object invoke() {
		// Refresh runs first, so updateHeader sees the panel after the refresh.
		this.controller.refresh();
		ContentListPanel.updateHeader(labelView, enabled, controller, leftState, hintView, recyclerView, rightState, itemMap, false);
		// invoke must return an Object, so the Kotlin unit value stands in for no result.
		return Unit.INSTANCE;
    }
}
