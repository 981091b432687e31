/*
 * Reacts only when a tile gains focus; losing focus does nothing. On focus it makes the holder's
 * row the rail's selected row and records this tile position for that row in scrollOffsets. It
 * then clears pendingIndex and passes the focused tile and the items after it to
 * railBinderSecondary.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.Map;

public final class FocusRowListener implements View.OnFocusChangeListener {
    public final CinemaRailView entry;
    public final CategoryRowViewHolder holder;
    public final int position;
    public final List items;

    public FocusRowListener(CinemaRailView cinemaRailView, CategoryRowViewHolder categoryRowViewHolder, int position, List items) {
        this.entry = cinemaRailView;
        this.holder = categoryRowViewHolder;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The selected row must be set first because the scrollOffsets key below is read back
            // from it.
            this.entry.selectedIndex = this.holder.selectedIndex;
            CinemaRailView cinemaRailView = this.entry;
            Map<Integer, Integer> map = cinemaRailView.scrollOffsets;
            Integer valueOf = cinemaRailView.selectedIndex;
            int i = this.position;
            map.put(valueOf, i);

            this.entry.pendingIndex = null;

            // Binds the focused item together with the next two in the row
            this.entry.railBinderSecondary.bind((CatalogTile) this.items.get(i), ListUtils.take(ListUtils.drop(this.items, i + 1), 2));
        }
    }
}
