/*
 * Tracks the state of one layout pass: the adapter position to fill next, the step direction, and
 * an optional scrap list. When scrapList is set, getNextView serves views only from that list, and
 * assignPositionFromView then moves currentPosition to the nearest remaining scrap view ahead.
 * When scrapList is null, views come from the recycler, and currentPosition advances by
 * itemDirection.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int offset;
    public int scrollingOffset;
    public int startLine;
    public int endLine;
    public int available;
    public int extraFillSpace;
    public boolean valid;
    public List scrapList;
    public boolean infinite;

    /**
     * Finds the closest non-removed scrap view, other than the given one, that lies ahead of
     * currentPosition along itemDirection; a distance of 0 ends the search at once. For example,
     * with currentPosition 5, direction +1 and scrap positions 4, 7 and 9, the distances are -1, 2
     * and 4, so position 7 is chosen. If nothing lies ahead, currentPosition becomes -1.
     */
    public final void assignPositionFromView(View view) {
        int i;
        int i2 = this.currentPosition;
        int i3 = this.itemDirection;
        int size = this.scrapList.size();
        int i4 = Integer.MAX_VALUE;
        View view2 = null;
        for (int i5 = 0; i5 < size; i5++) {
            View view3 = ((ViewHolderBase) this.scrapList.get(i5)).itemView;
            BaseLayoutParams layoutParams = (BaseLayoutParams) view3.getLayoutParams();
            if (view3 != view) {
                if (!layoutParams.holder.isRemoved()) {
                    RecyclerViewHolder recyclerViewHolder = layoutParams.holder;
                    i = recyclerViewHolder.getPosition();
                    // Multiplying the offset by itemDirection turns it into a distance along the
                    // layout direction, so positions behind the current one come out negative and
                    // are skipped.
                    i = (i - i2) * i3;
                    if (i >= 0) {
                        if (i < i4) {
                            if (i == 0) {
                                view2 = view3;
                                break;
                            } else {
                                view2 = view3;
                                i4 = i;
                            }
                        }
                    }
                }
            }
        }
        if (view2 == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((BaseLayoutParams) view2.getLayoutParams()).holder.getPosition();
        }
    }

    public final View getNextView(ViewRecycler recycler) {
        View view = null;
        List list = this.scrapList;
        // Only a non-removed scrap view at exactly currentPosition is returned. If there is none,
        // the result is null and the recycler is not consulted.
        if (list != null) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                View view2 = ((ViewHolderBase) this.scrapList.get(i)).itemView;
                BaseLayoutParams layoutParams = (BaseLayoutParams) view2.getLayoutParams();
                RecyclerViewHolder recyclerViewHolder = layoutParams.holder;
                boolean isRemoved = recyclerViewHolder.isRemoved();
                int i2 = this.currentPosition;
                if (isRemoved || i2 != recyclerViewHolder.getPosition()) {
                    i++;
                } else {
                    // Before the view is returned, currentPosition moves to the next scrap view
                    // ahead, leaving out the one being returned.
                    assignPositionFromView(view2);
                    return view2;
                }
            }
            return view;
        }
        // Takes the view for the current position from the recycler, then advances by
        // itemDirection for the next call.
        View view3 = recycler.getViewForPosition(this.currentPosition);
        this.currentPosition += this.itemDirection;
        return view3;
    }
}
