/*
 * Handles D-pad keys for one sidebar tab, named by key. It looks up neighbouring tabs through
 * sectionOrder and the tabs map. Right focus goes into the grid only when the grid is visible and
 * the panel's filtered items for this section are not empty.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keys of a section tab in the Manage favorites sidebar: Up and Down move between the tabs in
 * section order (Down from the last one reaches the Finish button), Right enters the cover grid.
 */
public final class CategoryKeyListener implements View.OnKeyListener {
    public final List sectionOrder;
    public final StreamType key;
    public final LinkedHashMap tabs;
    public final View finishButton;
    public final ContentListPanel panel;
    public final ProfileState section;
    public final BoundedTvRecyclerView grid;

    public CategoryKeyListener(List sectionOrder, StreamType key, LinkedHashMap tabs, View finishButton,
                               ContentListPanel panel, ProfileState section, BoundedTvRecyclerView grid) {
        this.sectionOrder = sectionOrder;
        this.key = key;
        this.tabs = tabs;
        this.finishButton = finishButton;
        this.panel = panel;
        this.section = section;
        this.grid = grid;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on. Key-up events return false and fall through to default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // If key is missing from sectionOrder, the index is -1: Up then does nothing and Down goes
        // straight to the finish button.
        int index = sectionOrder.indexOf(key);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up is consumed even on the first tab or with no tab found, so focus never leaves
                // the sidebar upward.
                if (index > 0) {
                    View previous = (View) tabs.get(sectionOrder.get(index - 1));
                    if (previous != null) {
                        previous.requestFocus();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With the order [LIVE, VOD, SERIES], Down from VOD (index 1) focuses the SERIES
                // tab, and Down from SERIES (index 2, the last) focuses finishButton.
                View next = index >= 0 && index < sectionOrder.size() - 1 ? (View) tabs.get(sectionOrder.get(index + 1)) : finishButton;
                if (next != null) {
                    next.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right is consumed even when the grid is hidden or empty, so focus stays on the
                // tab instead of jumping elsewhere.
                if (grid.getVisibility() != View.VISIBLE || ContentListPanel.filterItemsForSection(panel, section).isEmpty()) {
                    return true;
                }
                // The first cell may not be laid out if the grid has scrolled away. In that case
                // the grid scrolls back to the start and takes focus itself.
                RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
                if (first != null && first.itemView.requestFocus()) {
                    return true;
                }
                grid.scrollToPosition(0);
                return grid.requestFocus();
            default:
                return false;
        }
    }
}
