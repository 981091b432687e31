package unnamed;

import android.view.View;

/**
 * Long press for D-pad confirm keys, kept in a view's poster_actions_gesture tag.
 * PosterHelper.onPosterKey starts it on key down (longPressRunnable after the long-press timeout)
 * and clicks on an early key up; the action gets TRUE when it fires from the keys.
 */
public final class GestureHandler {
    public final View view;
    private final qg0 action;
    public boolean isPressed;
    public boolean longPressFired;
    public final Runnable longPressRunnable = this::fireLongPress;

    public GestureHandler(View view, qg0 action) {
        this.view = view;
        this.action = action;
    }

    private void fireLongPress() {
        if (!isPressed) return;
        longPressFired = true;
        view.setPressed(false);
        onGesture();
    }

    public void onGesture() {
        action.a(Boolean.TRUE);
    }

    /** Back to idle: a pending long press is dropped and the pressed look cleared. */
    public void reset() {
        view.removeCallbacks(longPressRunnable);
        view.setPressed(false);
        isPressed = false;
        longPressFired = false;
    }

    /** Used when the view is recycled or its screen stops, so no pending press can fire later. */
    public void cancel() {
        reset();
    }

    // ---- kt2: the name the card holders use for cancel() ----
    public void release() {
        cancel();
    }
}
