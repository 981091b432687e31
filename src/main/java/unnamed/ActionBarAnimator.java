/*
 * Slides a view of an ActionBarOverlayLayout up or down as a posted task: mode 0 returns it to
 * translationY 0, and any other mode moves it up by its full height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable {
    public final ActionBarOverlayLayout overlay;
    public final int mode;

    public ActionBarAnimator(final ActionBarOverlayLayout overlay, final int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ActionBarOverlayLayout actionBarOverlayLayout = overlay;

                // h() runs before each new animation is started and stored in E with listener F.
                actionBarOverlayLayout.h();
                actionBarOverlayLayout.E = actionBarOverlayLayout.l.animate().translationY(0.0f).setListener(actionBarOverlayLayout.F);
                return;
            }

            default: {
                final ActionBarOverlayLayout actionBarOverlayLayout = overlay;

                actionBarOverlayLayout.h();
                // The negative height puts the view fully above its rest position; for example, a
                // 168 px view ends at -168.
                actionBarOverlayLayout.E = actionBarOverlayLayout.l.animate().translationY((float) (-actionBarOverlayLayout.l.getHeight())).setListener(actionBarOverlayLayout.F);
            }
        }
    }
}
