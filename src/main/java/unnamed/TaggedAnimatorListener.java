/*
 * Animator listener whose `kind` picks the behavior. Kind 1 forwards start and cancel to an
 * AnimatorCallback owner; other kinds keep the adapter's no-op start and cancel. On end, kind 0
 * loops a FadingView's pulse animation held in `extra`, while every other kind forwards to
 * AnimatorCallback.onEnd().
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public TaggedAnimatorListener(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1: {
                ((AnimatorCallback) this.owner).onStart();
                return;
            }
        }
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1: {
                ((AnimatorCallback) this.owner).onCancel();
                return;
            }
        }
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            // Visibility 0 is View.VISIBLE; a replaced pulse, a busy screen or a hidden root lets
            // the loop stop.
            case 0: {
                animator.getClass();
                FadingView screen = (FadingView)owner;
                AnimatorSet current = screen.pulseAnimator;
                AnimatorSet next = (AnimatorSet)this.extra;
                // Restart the pulse only while it is still the active, visible animation
                if(current == next && !screen.inProgress && screen.rootView.getVisibility() == 0) {
                    next.start();
                    return;
                }
                return;
            }
            // Reached by every kind except 0, so those owners must be AnimatorCallback.
            default: {
                ((AnimatorCallback)owner).onEnd();
            }
        }
    }
}
