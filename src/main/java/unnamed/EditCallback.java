/*
 * Turns a chosen cover into one of two actions, picked by editMode. The edit path removes the item
 * through the panel, refreshes it, then redraws the section header from the views and tabs stored
 * here. The other path dismisses the dialog and opens the item.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

/**
 * A cover chosen in the My List / History dialog. In edit mode the title leaves the list and the
 * dialog is redrawn; otherwise the dialog closes and the title opens.
 */
public final class EditCallback implements Consumer<Object> {
    /**
     * Set once in the constructor and read on every accept call.
     */
    public final boolean editMode;
    public final ContentListPanel panel;
    public final Dialog dialog;
    public final TextView sectionTitle;
    public final ProfileState section;
    public final TextView emptyLabel;
    public final BoundedTvRecyclerView grid;
    public final ProfileState adapterRef;
    public final LinkedHashMap tabs;

    public EditCallback(boolean editMode, ContentListPanel panel, Dialog dialog, TextView sectionTitle, ProfileState section,
                        TextView emptyLabel, BoundedTvRecyclerView grid, ProfileState adapterRef, LinkedHashMap tabs) {
        this.editMode = editMode;
        this.panel = panel;
        this.dialog = dialog;
        this.sectionTitle = sectionTitle;
        this.section = section;
        this.emptyLabel = emptyLabel;
        this.grid = grid;
        this.adapterRef = adapterRef;
        this.tabs = tabs;
    }

    @Override
    public void accept(Object item) {
        if (editMode) {
            panel.removeFavorite((HistoryItem) item);
            panel.refresh();
            // Called after refresh so the header and empty label are redrawn from the list with
            // the item already removed.
            ContentListPanel.updateHeader(sectionTitle, true, panel, section, emptyLabel, grid, adapterRef, tabs, false);
            return;
        }
        dialog.dismiss();
        // Both paths cast the item to HistoryItem, so any other type throws ClassCastException.
        panel.openItem((HistoryItem) item);
    }
}
