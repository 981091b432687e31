package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Up/down on the message text of an actor row move to the neighbouring row, like its cards do. */
public final class RowKeyListener implements View.OnKeyListener {
    private final ActorRowViewHolder row;

    public RowKeyListener(int kind, ActorRowViewHolder row) {
        this.row = row;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && row.handleKeyCode(keyCode);
    }
}
