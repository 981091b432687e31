package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Confirm keys on a multiscreen slot: a click, or the slot's options when held (GestureHandler in the tag). */
public final class SlotKeyListener implements View.OnKeyListener {
    private final View view;

    public SlotKeyListener(View view, int kind) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return PosterHelper.onPosterKey(view, event);
    }
}
