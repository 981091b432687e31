/*
 * Builds one vertical row on the actor details screen: a title text, a horizontal
 * BoundedTvRecyclerView of items, and a focusable "see all" text below them. requestRowFocus
 * restores focus only when the activity's focusedIndex names this row. It prefers the visible
 * see-all view, then the saved item position. handleKeyCode turns D-pad up and down into
 * scrollToRow calls on the activity, with the rowIndex field as the reference point.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.TvRowLayoutManager;

public final class ActorRowViewHolder extends ViewHolderBase {
    public static final int ROW_COUNT = 0;
    public int rowIndex;
    public final ActorDetailsActivity activity;
    public final TextView titleView;
    public final BoundedTvRecyclerView rowView;
    public final TextView seeAllView;

    public ActorRowViewHolder(ActorDetailsActivity activityActorDetails) {
        super(new LinearLayout(activityActorDetails));
        // The root layout is created in the super call, so it is read back from itemView here
        // before children are added.
        LinearLayout linearLayout = (LinearLayout) this.itemView;
        this.activity = activityActorDetails;
        TextView titleTextView = PosterHelper.createTextViewDefault(activityActorDetails, "", 19, 16);
        this.titleView = titleTextView;
        BoundedTvRecyclerView tvRecyclerView = new BoundedTvRecyclerView(activityActorDetails, null, 0, 6, null);
        tvRecyclerView.setLayoutManager(new TvRowLayoutManager(0));
        // With no item animator, rebinding items does not animate.
        tvRecyclerView.setItemAnimator(null);
        // The list itself does not take focus, so D-pad focus goes to its item views.
        tvRecyclerView.setFocusable(false);
        // Nested scrolling is turned off, so the row's scroll is not passed on to a
        // nested-scrolling parent.
        tvRecyclerView.setNestedScrollingEnabled(false);
        int rightPad = ActorDetailsActivity.COMPANION_ID;
        tvRecyclerView.setPadding(activityActorDetails.dp(2), activityActorDetails.dp(5), activityActorDetails.dp(14), activityActorDetails.dp(7));
        // Items may draw into the padding, so the first and last cards are not cut off at the
        // edges.
        tvRecyclerView.setClipToPadding(false);
        this.rowView = tvRecyclerView;
        TextView seeAll = PosterHelper.createTextViewDefault(activityActorDetails, "", 14, 24);
        seeAll.setFocusable(true);
        seeAll.setBackground(PosterHelper.focusBackground(activityActorDetails, 8));
        seeAll.setPadding(activityActorDetails.dp(12), activityActorDetails.dp(16), activityActorDetails.dp(12), activityActorDetails.dp(16));
        this.seeAllView = seeAll;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the width and wraps its
        // fixed-height children.
        linearLayout.setLayoutParams(new BaseLayoutParams(-1, -2));
        linearLayout.setPadding(0, activityActorDetails.dp(6), 0, activityActorDetails.dp(20));
        // Children get fixed heights of 34, 288 and 74 dp, in that order: title, items, see-all.
        linearLayout.addView(this.titleView, new LinearLayout.LayoutParams(-1, activityActorDetails.dp(34)));
        linearLayout.addView(this.rowView, new LinearLayout.LayoutParams(-1, activityActorDetails.dp(288)));
        linearLayout.addView(this.seeAllView, new LinearLayout.LayoutParams(-1, activityActorDetails.dp(74)));
    }

    // Focuses the remembered item of this row, or scrolls to it and focuses it after the next layout.
    public final void requestRowFocus() {
        ActorDetailsActivity actorDetailsActivity = this.activity;
        Integer focusedIndex = actorDetailsActivity.focusedIndex;
        int currentRow = this.rowIndex;
        if (focusedIndex != null && focusedIndex.intValue() == currentRow) {
            View seeAll = this.seeAllView;
            // A visible see-all view takes focus ahead of any item.
            if (seeAll.isShown()) {
                seeAll.requestFocus();
                return;
            }
            // The saved position comes from the activity's biographyCache, keyed by row index, and
            // defaults to 0 when absent.
            Integer cast = (Integer) actorDetailsActivity.biographyCache.get(this.rowIndex);
            int savedPosition = cast != null ? cast.intValue() : 0;
            BoundedTvRecyclerView rowView = this.rowView;
            RecyclerAdapterBase adapter = rowView.getAdapter();
            // With no adapter the count is taken as 1, giving lastIndex 0. An empty adapter gives
            // -1, which is raised to 0.
            int lastIndex = (adapter != null ? adapter.getItemCount() : 1) - 1;
            if (lastIndex < 0) {
                lastIndex = 0;
            }
            // The saved position is kept within 0..lastIndex; for example, a saved 9 with 5 items
            // gives 4.
            int index = Localizer.clamp(savedPosition, 0, lastIndex);
            // A bound holder whose view accepts focus ends the work here. Otherwise the list
            // scrolls, and RowFocusListener retries after the next layout.
            ViewHolderBase currentViewHolder = rowView.findViewHolderAt(index);
            if (currentViewHolder != null) {
                View view = currentViewHolder.itemView;
                if (view != null && view.requestFocus()) {
                    return;
                }
            }
            rowView.scrollToIndex(index);
            rowView.addOnLayoutChangeListener(new RowFocusListener(actorDetailsActivity, this, index, 0));
        }
    }

    public final boolean handleKeyCode(int keyCode) {
        ActorDetailsActivity actorDetailsActivity = this.activity;
        // 19 and 20 are Android's KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN.
        if (keyCode == 19) {
            // Up is not bounded here, so from row 0 it asks for row -1, and the key is always
            // consumed.
            int previousRow = this.rowIndex - 1;
            int companionId = ActorDetailsActivity.COMPANION_ID;
            actorDetailsActivity.scrollToRow(previousRow);
            return true;
        } else if (keyCode != 20) {
            // Other keys return false, so the caller can handle them elsewhere.
            return false;
        } else {
            // Down scrolls only while rowIndex is below the visible item count, but the key is
            // consumed either way.
            if (this.rowIndex < actorDetailsActivity.visibleItems.size()) {
                actorDetailsActivity.scrollToRow(this.rowIndex + 1);
            }
            return true;
        }
    }
}
