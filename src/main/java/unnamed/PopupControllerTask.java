/*
 * Runs one of two deferred actions on a PopupController, chosen by index: 0 applies the queued
 * feature flags and clears the queue, and any other value shows the popup and then fades in or
 * reveals its anchor view. Both branches read and write the controller's public fields directly,
 * so the task acts on the controller's state at the moment it runs, not when it was created.
 */
package unnamed;

import android.view.View;

public final class PopupControllerTask implements Runnable {

    public final int index;
    public final PopupController owner;

    public PopupControllerTask(PopupController popupController, int i) {
        this.index = i;
        this.owner = popupController;
    }

    @Override
    public final void run() {
        int index = this.index;
        PopupController popupController = this.owner;
        switch (index) {
            case 0:
                // Bits 1 and 4096 are tested independently, so both features can be set in one
                // run, and any other bits are dropped when pendingFlags is reset below.
                if ((popupController.pendingFlags & 1) != 0) {
                    popupController.setFeature(0);
                }
                if ((popupController.pendingFlags & 4096) != 0) {
                    popupController.setFeature(108);
                }
                popupController.showPending = false;
                popupController.pendingFlags = 0;
                return;
            default:
                popupController.popup.showAtLocation(popupController.anchor, 55, 0, 0);
                ViewAnimatorCompat viewAnimatorCompat = popupController.animator;
                if (viewAnimatorCompat != null) {
                    viewAnimatorCompat.cancel();
                }
                View view;
                // The fade runs only when animation is enabled and the content view exists and has
                // been laid out; otherwise the anchor jumps to full alpha and is made visible at
                // once.
                if (popupController.animate && (view = popupController.content) != null && view.isLaidOut()) {
                    popupController.anchor.setAlpha(0.0f);
                    ViewAnimatorCompat animate = ViewAnimatorFactory.animate(popupController.anchor);
                    animate.alpha(1.0f);
                    popupController.animator = animate;
                    animate.setListener(new PopupAnimatorListener(0, this));
                    return;
                }
                popupController.anchor.setAlpha(1.0f);
                popupController.anchor.setVisibility(0);
                return;
        }
    }
}
