package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listeners by kind: 2 hands a poster's keys to PosterHelper.onPosterKey (D-pad long press), 3
 * lets the empty label of a rail navigate like its cards (key downs only).
 */
public final class ViewKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public ViewKeyListener(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    public ViewKeyListener(int kind, CategoryRowViewHolder row) {
        this.kind = kind;
        this.target = row;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (kind == 2) {
            return PosterHelper.onPosterKey((View) target, event);
        }
        return event.getAction() == KeyEvent.ACTION_DOWN && ((CategoryRowViewHolder) target).onKeyNavigate(keyCode, 0);
    }
}
