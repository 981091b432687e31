package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

/**
 * Keys on a title card of an actor row: up/down go to the neighbouring row, left on the first and
 * right on the last card are swallowed so focus stays in the row.
 */
public final class ActorKeyListener implements View.OnKeyListener {
    private final ActorViewHolder card;
    private final int position;
    private final List items;
    private final ActorRowViewHolder row;

    public ActorKeyListener(ActorViewHolder card, int position, List items, ActorRowViewHolder row) {
        this.card = card;
        this.position = position;
        this.items = items;
        this.row = row;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return position == 0;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return position >= items.size() - 1;
        }
        return row.handleKeyCode(keyCode);
    }
}
