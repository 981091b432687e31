/*
 * Runs the start and end steps of the player controls' show and hide animations; mode decides what
 * each instance does, and all state lives in the shared ControlsLayoutManager. Mode 0 runs the
 * time bar's animator M toward 0 at start and makes the bars invisible at end. Mode 1 makes the
 * bars visible and runs M toward 1. Modes 2 and 3 toggle the whole controls, and modes 4 and 5
 * swap the basic and extra control rows.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class ControlsFadeListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ControlsLayoutManager controller;

    public ControlsFadeListener(ControlsLayoutManager controller, int mode) {
        super();
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Hiding uses INVISIBLE (4) rather than GONE, so the views keep their layout space. Mode 1
        // has no end step and, like any mode above 5, goes to the default branch.
        switch (this.mode) {
            case 0:
                View view2 = this.controller.bottomBar;
                if (view2 != null) {
                    view2.setVisibility(4);
                }
                View view3 = this.controller.timeBarContainer;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
                View minimal = this.controller.minimalControls;
                if (minimal != null) {
                    minimal.setVisibility(4);
                }
                return;
            case 2:
                // Modes 2 and 3 behave the same: the controls are set invisible when the animation
                // starts and visible (0) again when it ends.
                this.controller.setControlsVisibility(0);
                return;
            case 3:
                this.controller.setControlsVisibility(0);
                return;
            case 4:
                // Mode 4 shows extraControls at start and hides basicControls here at the end.
                // Mode 5 does the reverse.
                View view4 = this.controller.basicControls;
                if (view4 != null) {
                    view4.setVisibility(4);
                }
                return;
            case 5:
                View view5 = this.controller.extraControls;
                if (view5 != null) {
                    view5.setVisibility(4);
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                View view2 = this.controller.timeBar;
                if (view2 instanceof DefaultTimeBar && !this.controller.isMinimalMode) {
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view2;
                    ValueAnimator valueAnimator = defaultTimeBar.M;
                    // A run already in progress on M is cancelled. M is then retargeted from the
                    // current N value to 0 over 250 ms, so a repeated hide restarts from where the
                    // bar is.
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                    }
                    valueAnimator.setFloatValues(defaultTimeBar.N, 0.0f);
                    valueAnimator.setDuration(250L);
                    valueAnimator.start();
                }
                return;
            case 1:
                View view3 = this.controller.bottomBar;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                View view4 = this.controller.timeBarContainer;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                View view5 = this.controller.minimalControls;
                if (view5 != null) {
                    // minimalControls are VISIBLE only in minimal mode and INVISIBLE otherwise.
                    // bottomBar and timeBarContainer are shown in both cases.
                    view5.setVisibility(this.controller.isMinimalMode ? 0 : 4);
                }
                View view6 = this.controller.timeBar;
                if (view6 instanceof DefaultTimeBar && !this.controller.isMinimalMode) {
                    DefaultTimeBar defaultTimeBar2 = (DefaultTimeBar) view6;
                    ValueAnimator valueAnimator2 = defaultTimeBar2.M;
                    if (valueAnimator2.isStarted()) {
                        valueAnimator2.cancel();
                    }
                    // Same pattern as mode 0, except that O is cleared and M runs toward 1.
                    defaultTimeBar2.O = false;
                    valueAnimator2.setFloatValues(defaultTimeBar2.N, 1.0f);
                    valueAnimator2.setDuration(250L);
                    valueAnimator2.start();
                }
                return;
            case 2:
                this.controller.setControlsVisibility(4);
                return;
            case 3:
                this.controller.setControlsVisibility(4);
                return;
            case 4:
                View view7 = this.controller.extraControls;
                if (view7 != null) {
                    view7.setVisibility(0);
                    // The extra row is made visible but moved one full width to the right, with
                    // both its translation and its scroll set to its width.
                    view7.setTranslationX(view7.getWidth());
                    view7.scrollTo(view7.getWidth(), 0);
                }
                return;
            default:
                // Reached for mode 5 and any unlisted mode: the basic row is made visible at
                // start.
                View view8 = this.controller.basicControls;
                if (view8 != null) {
                    view8.setVisibility(0);
                }
                return;
        }
    }
}
