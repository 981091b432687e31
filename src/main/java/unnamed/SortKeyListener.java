package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad keys on the sort button of a category page (kind 2): down moves into the grid, left opens
 * the category menu. Other keys keep their default handling.
 */
public final class SortKeyListener implements View.OnKeyListener {
    private final int kind;
    private final CinemaBrowseView browse;

    public SortKeyListener(int kind, CinemaBrowseView browse) {
        this.kind = kind;
        this.browse = browse;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return browse.getDrawerView().restoreFocus();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return browse.openCategories();
        }
        return false;
    }
}
