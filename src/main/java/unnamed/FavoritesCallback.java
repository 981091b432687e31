/*
 * Removes the chosen item from the panel, refreshes the panel, then redraws the dialog for the
 * current section with updateFavoritesView. After the redraw it asks filterItemsForSection whether
 * the section still has items. If it has none, focus goes to the section's tab in the tabs map.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

/**
 * A cover chosen in the Manage favorites dialog: the title leaves the favourites, the panel and the
 * dialog's section are redrawn, and focus goes back to the section's tab when it became empty.
 */
public final class FavoritesCallback implements Consumer<Object> {
    public final ContentListPanel panel;
    public final ProfileState section;
    public final ProfileState adapterRef;
    public final TextView sectionTitle;
    public final TextView hint;
    public final TextView savedBadge;
    public final TextView emptyLabel;
    public final BoundedTvRecyclerView grid;
    public final LinkedHashMap tabs;

    public FavoritesCallback(ContentListPanel panel, ProfileState section, ProfileState adapterRef, TextView sectionTitle,
                             TextView hint, TextView savedBadge, TextView emptyLabel, BoundedTvRecyclerView grid,
                             LinkedHashMap tabs) {
        this.panel = panel;
        this.section = section;
        this.adapterRef = adapterRef;
        this.sectionTitle = sectionTitle;
        this.hint = hint;
        this.savedBadge = savedBadge;
        this.emptyLabel = emptyLabel;
        this.grid = grid;
        this.tabs = tabs;
    }

    @Override
    public void accept(Object item) {
        // The cast assumes the Consumer is only given HistoryItem values, and any other object
        // throws ClassCastException.
        panel.removeFavorite((HistoryItem) item);
        // Refresh runs before the dialog redraw, so the redraw works on the panel after the
        // removal.
        panel.refresh();
        ContentListPanel.updateFavoritesView(tabs, sectionTitle, panel, section, hint, savedBadge, emptyLabel, grid, adapterRef, false);
        // This is checked after the redraw with the same section key. For example, removing the
        // only item in a section leaves an empty list and moves focus to its tab.
        if (ContentListPanel.filterItemsForSection(panel, section).isEmpty()) {
            View tab = (View) tabs.get(section.value);
            if (tab != null) {
                tab.requestFocus();
            }
        }
    }
}
