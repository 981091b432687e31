package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrivik.yorch.MultiScreenActivity;

/**
 * A focused multiscreen slot gets a white frame drawn over it; a slot shown full screen gets
 * none (SlotClickListener clears it there).
 */
public final class SlotFocusListener implements View.OnFocusChangeListener {
    private final MultiScreenActivity activity;
    private final int slot;

    public SlotFocusListener(MultiScreenActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        boolean fullscreen = activity.fullscreenSlot != null;
        if (!hasFocus || fullscreen) {
            ((FrameLayout) view).setForeground(null);
            return;
        }
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0);
        frame.setStroke(Math.round(3 * view.getResources().getDisplayMetrics().density), 0xFFFFFFFF);
        ((FrameLayout) view).setForeground(frame);
    }
}
