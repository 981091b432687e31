package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys of the panel's header button (kind 0 the My List edit button, kind 1 the clear-history
 * button): Down moves into the rows, to the first card of the first row.
 */
public final class FooterKeyListener implements View.OnKeyListener {
    public final ContentListPanel panel;
    public final int kind;

    public FooterKeyListener(ContentListPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN || panel.rows.isEmpty()) {
            return false;
        }
        return panel.requestInitialFocus();
    }
}
