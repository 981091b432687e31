/*
 * When the dialog appears, the favorites flag set by the constructor picks which ContentListPanel
 * redraw runs. Focus then moves to the tab mapped to the current section key. The 8-argument form
 * leaves hint and savedBadge null and favorites false. The 9-argument form fixes editMode and
 * favorites to true. Both redraws pass false as their last argument, unlike a tab click.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;

/**
 * A My List dialog just opened: its selected section is drawn and the section's tab takes the
 * focus. The 8-argument form serves the My List / History dialog, the 9-argument form (with the
 * hint and saved badge) the Manage favorites dialog.
 */
public final class EditShowListener implements DialogInterface.OnShowListener {
    public final ContentListPanel panel;
    public final ProfileState section;
    public final ProfileState adapterRef;
    public final TextView sectionTitle;
    /**
     * This is null in the 8-argument form, and only the favorites branch of onShow passes it on.
     */
    public final TextView hint;
    public final TextView savedBadge;
    public final TextView emptyLabel;
    public final BoundedTvRecyclerView grid;
    public final LinkedHashMap tabs;
    public final boolean editMode;
    public final boolean favorites;

    public EditShowListener(ContentListPanel panel, ProfileState section, ProfileState adapterRef, TextView sectionTitle,
                            TextView emptyLabel, BoundedTvRecyclerView grid, LinkedHashMap tabs, boolean editMode) {
        this.panel = panel;
        this.section = section;
        this.adapterRef = adapterRef;
        this.sectionTitle = sectionTitle;
        this.hint = null;
        this.savedBadge = null;
        this.emptyLabel = emptyLabel;
        this.grid = grid;
        this.tabs = tabs;
        this.editMode = editMode;
        this.favorites = false;
    }

    public EditShowListener(ContentListPanel panel, ProfileState section, ProfileState adapterRef, TextView sectionTitle,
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
        // This is fixed to true here, and the favorites branch of onShow never reads it.
        this.editMode = true;
        this.favorites = true;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (favorites) {
            ContentListPanel.updateFavoritesView(tabs, sectionTitle, panel, section, hint, savedBadge, emptyLabel, grid, adapterRef, false);
        } else {
            ContentListPanel.updateHeader(sectionTitle, editMode, panel, section, emptyLabel, grid, adapterRef, tabs, false);
        }
        // The map is keyed by section key. A key with no tab gives null, and focus then stays
        // where the dialog put it.
        View tab = (View) tabs.get(section.value);
        if (tab != null) {
            tab.requestFocus();
        }
    }
}
