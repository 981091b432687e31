package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Key listener of a multiscreen slot: OK goes through the slot's long-press gesture (PosterHelper.onPosterKey). */
public final class SlotKeyListener implements View.OnKeyListener {
    private final View slotView;

    public SlotKeyListener(View slotView, int kind) {
        this.slotView = slotView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return PosterHelper.onPosterKey(slotView, event);
    }
}
