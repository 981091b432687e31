/*
 * Builds and drives one horizontal category row of a TV rail screen: a title, a status label and a
 * card RecyclerView stacked vertically. The row shares state with its host CinemaRailView.
 * pendingIndex names the rail that should take focus, scrollOffsets keeps each rail's card
 * position, and rails lists the rows. bindItems installs the adapter and restores the scroll
 * position. restoreFocus moves focus into the row once it is the pending rail. onKeyNavigate turns
 * D-pad presses into rail changes, or consumes the presses at the row's edges.
 */
package unnamed;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.TvRowLayoutManager;

import java.util.List;

public final class CategoryRowViewHolder extends ViewHolderBase {
    public static final int DEFAULT_INDEX = 0;
    public final CinemaRailView hostFragment;
    public final BoundedTvRecyclerView cardRecycler;
    public final TextView titleView;
    public final TextView emptyView;
    public int selectedIndex;
    public Job loadJob;

    public CategoryRowViewHolder(CinemaRailView railView) {
        super(new LinearLayout(railView.hostContext));
        hostFragment = railView;

        TextView categoryTitle = PosterHelper.createLabel(railView.hostContext, "", 15, 16);
        this.titleView = categoryTitle;

        // The recycler has no item animations and no clipping, so cards may draw outside their
        // bounds and into the padding. The recycler itself is not focusable.
        BoundedTvRecyclerView recycler = new BoundedTvRecyclerView(railView.hostContext, null, 0, 6, null);
        recycler.setLayoutManager(new TvRowLayoutManager(0));
        recycler.setItemAnimator(null);
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusable(false);
        recycler.setClipToPadding(false);
        recycler.setClipChildren(false);
        // The padding is 4 dp left, 5 dp top, 34 dp right and 6 dp bottom.
        recycler.setPadding(
                railView.dpToPx(4), railView.dpToPx(5),
                railView.dpToPx(34), railView.dpToPx(6));
        cardRecycler = recycler;

        // The text is English only when AppConfig.language is exactly "en" and Spanish otherwise.
        // The label starts hidden.
        String emptyMessage = AppConfig.language.equals("en") ? "Loading category\u2026" : "Cargando categor\u00eda\u2026";
        TextView emptyTextView = PosterHelper.createLabel(railView.hostContext, emptyMessage, 13, 24);
        emptyTextView.setVisibility(android.view.View.GONE);
        emptyView = emptyTextView;

        // Starts at -1. Until another value is stored, the pending checks in restoreFocus and
        // bindItems match only a pendingIndex of -1.
        selectedIndex = DEFAULT_INDEX - 1;

        LinearLayout rowContainer = (LinearLayout) itemView;
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
        // height. The status label below is 40 dp tall and the recycler is 270 dp tall.
        rowContainer.setLayoutParams(new BaseLayoutParams(-1, -2));

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.bottomMargin = railView.dpToPx(9);
        rowContainer.addView(categoryTitle, titleParams);

        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, railView.dpToPx(40));
        rowContainer.addView(emptyTextView, emptyParams);

        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(-1, railView.dpToPx(270));
        rowContainer.addView(recycler, recyclerParams);

        rowContainer.setPadding(0, 0, 0, railView.dpToPx(19));
    }

    public final void restoreFocus() {
        CinemaRailView host = hostFragment;
        Integer currentPending = host.pendingIndex;
        // Acts only when this row is the host's pending rail. A null pendingIndex returns early.
        if (currentPending == null || currentPending != selectedIndex) return;

        String emptyText = AppConfig.language.equals("en") ? "No titles available" : "Sin t\u00edtulos disponibles";
        // Focus goes to the label only while it is visible and holds the no-titles text.
        boolean emptyVisible = emptyView.getVisibility() == android.view.View.VISIBLE
                && Intrinsics.areEqual(emptyView.getText(), emptyText);

        if (emptyVisible) {
            emptyView.requestFocus();
            return;
        }

        Integer savedOffset = (Integer) host.scrollOffsets.get(selectedIndex);
        // The saved card position is clamped into 0 to itemCount minus 1. For example, a saved 12
        // with 5 cards gives 4. With no adapter the count is taken as 1, so the target is 0. An
        // empty adapter gives an endIndex of -1, which the lower clamp raises to 0.
        int scrollIndex = savedOffset != null ? savedOffset : 0;

        int adapterSize = 1;
        RecyclerAdapterBase adapter = cardRecycler.getAdapter();
        if (adapter != null) adapterSize = adapter.getItemCount();
        int endIndex = adapterSize - 1;

        scrollIndex = scrollIndex > endIndex ? endIndex : scrollIndex;
        int targetIndex = scrollIndex < 0 ? 0 : scrollIndex;

        // findViewHolderForAdapterPosition returns null for a card that is not currently laid out.
        // If the card exists and takes focus, the method ends there.
        ViewHolderBase holder = cardRecycler.findViewHolderForAdapterPosition(targetIndex);
        if (holder == null || holder.itemView == null || !holder.itemView.requestFocus()) {
            // The card is not laid out yet: scroll to it and focus it after the next layout pass.
            RecyclerView.LayoutManager layoutManager = cardRecycler.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetIndex, 0);
            cardRecycler.addOnLayoutChangeListener(new RailFocusLayoutListener(host, this, targetIndex, 1));
        }
    }

    /**
     * Returns true when the press is consumed. idx is the pending rail if there is one, and this
     * row's own index otherwise.
     */
    public final boolean onKeyNavigate(int keyCode, int position) {
        CinemaRailView host = hostFragment;
        Integer currentPending = host.pendingIndex;
        int idx = currentPending != null ? currentPending : selectedIndex;

        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_DPAD_UP:
                // Up from rail 0 clears pendingIndex and returns whatever railMeasurer yields.
                // Otherwise it selects the rail above.
                if (idx == 0) {
                    host.pendingIndex = null;
                    return (Boolean) host.railMeasurer.invoke();
                }
                return host.selectRail(idx - 1);

            case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
                // Down on the last rail is consumed, so focus cannot leave the bottom of the list.
                if (idx < CollectionUtils.lastIndex(host.rails)) {
                    return host.selectRail(idx + 1);
                }
                return true;

            case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
                // Left on the first card runs railDecorator and consumes the press. At other
                // positions it returns false, leaving the press unhandled here.
                if (position == 0) {
                    host.railDecorator.invoke();
                    return true;
                }
                return false;

            case android.view.KeyEvent.KEYCODE_DPAD_RIGHT: {
                RecyclerAdapterBase adapter = cardRecycler.getAdapter();
                int adapterSize = 0;
                if (adapter != null) adapterSize = adapter.getItemCount();
                int endIndex = adapterSize - 1;
                // Right on the last card is consumed. With no adapter, endIndex is -1, so every
                // position is consumed.
                if (position >= endIndex) return true;
                return false;
            }

            default:
                return false;
        }
    }

    public final void bindItems(List<?> items, boolean gridMode, boolean isAccent) {
        CinemaRailView host = hostFragment;

        // The label is shown and made focusable only when items is empty.
        boolean emptyVisible = items.isEmpty();
        int emptyVisibility = emptyVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        emptyView.setVisibility(emptyVisibility);
        String emptyHint = AppConfig.language.equals("en") ? "No titles available" : "Sin t\u00edtulos disponibles";
        emptyView.setText(emptyHint);
        emptyView.setFocusable(items.isEmpty());
        // selectedIndex is read once, so the scroll lookup and the pending check use the same
        // value.
        final int currentSelectedIndex = selectedIndex;
        emptyView.setOnKeyListener(new ViewKeyListener(3, this));

        CardRowAdapter adapter = new CardRowAdapter(items, host, gridMode, isAccent, this);
        // The adapter is set before scrolling so that scrollToPositionWithOffset has items to
        // position. This row's saved offset, or 0, becomes the first visible card.
        cardRecycler.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = cardRecycler.getLayoutManager();
        Integer savedOffset = (Integer) host.scrollOffsets.get(currentSelectedIndex);
        int scrollOffset = savedOffset != null ? savedOffset : 0;
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollOffset, 0);

        Integer currentPending = host.pendingIndex;
        // Only the pending rail adds a ViewLayoutListener and requests a layout. Other rows just
        // bind.
        if (currentPending != null && currentPending == currentSelectedIndex) {
            cardRecycler.addOnLayoutChangeListener(new ViewLayoutListener(2, this));
            cardRecycler.requestLayout();
        }
    }
}
