/*
 * Handles D-pad Down on a section tab by moving focus to the grid's first cover. It tries the
 * laid-out first item view, and falls back to scrolling to the top and focusing the grid itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

/** Keys of a section tab in the My List / History dialog: Down moves to the first cover of the grid. */
public final class NavKeyListener implements View.OnKeyListener {
    public final BoundedTvRecyclerView grid;
    public final ContentListPanel panel;
    public final ProfileState section;
    public final int kind;

    public NavKeyListener(BoundedTvRecyclerView grid, ContentListPanel panel, ProfileState section, int kind) {
        this.grid = grid;
        this.panel = panel;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-ups, other keys, a hidden grid or a section with no entries return false, so the
        // default navigation handles them.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                || grid.getVisibility() != View.VISIBLE || ContentListPanel.filterBySection(panel, section).isEmpty()) {
            return false;
        }
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // The holder is null while position 0 is not laid out, for example when the grid is
        // scrolled away from the top.
        if (first != null && first.itemView.requestFocus()) {
            return true;
        }
        // The grid's own requestFocus result decides whether the key counts as consumed.
        grid.scrollToPosition(0);
        return grid.requestFocus();
    }
}
