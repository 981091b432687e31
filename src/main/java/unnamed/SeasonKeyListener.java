package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Keys on a row of the channel/catch-up list: down on the last row moves to the button under the
 * list (whose own up key returns to the last row).
 */
public final class SeasonKeyListener implements View.OnKeyListener {
    private final SeasonViewHolder holder;
    private final List items;
    private final TextView below;

    public SeasonKeyListener(SeasonViewHolder holder, List items, TextView below, int kind) {
        this.holder = holder;
        this.items = items;
        this.below = below;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || holder.getBindingAdapterPosition() != items.size() - 1) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            below.requestFocus();
        }
        return true;
    }
}
