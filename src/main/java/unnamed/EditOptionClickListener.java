/*
 * Records this tab's key in the shared section holder, then hands every dialog view to
 * ContentListPanel.updateHeader to redraw title, empty label and grid for it. The holder is
 * changed in place, not replaced, so any other object that holds the same ProfileState sees the
 * new key.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.LinkedHashMap;

/** A section tab of the My List / History dialog: selects its section and redraws the grid from the top. */
public final class EditOptionClickListener implements View.OnClickListener {
    public final ProfileState section;
    public final StreamType key;
    public final TextView sectionTitle;
    public final boolean editMode;
    public final ContentListPanel panel;
    public final TextView emptyLabel;
    public final BoundedTvRecyclerView grid;
    public final ProfileState adapterRef;
    public final LinkedHashMap tabs;

    public EditOptionClickListener(ProfileState section, StreamType key, TextView sectionTitle, boolean editMode,
                                   ContentListPanel panel, TextView emptyLabel, BoundedTvRecyclerView grid,
                                   ProfileState adapterRef, LinkedHashMap tabs) {
        this.section = section;
        this.key = key;
        this.sectionTitle = sectionTitle;
        this.editMode = editMode;
        this.panel = panel;
        this.emptyLabel = emptyLabel;
        this.grid = grid;
        this.adapterRef = adapterRef;
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        // This runs first so that the redraw below is made for this tab's key, not for the section
        // shown before.
        section.value = key;
        // The final true is the only argument that differs from the dialog-open redraw in
        // EditShowListener, which passes false.
        ContentListPanel.updateHeader(sectionTitle, editMode, panel, section, emptyLabel, grid, adapterRef, tabs, true);
    }
}
