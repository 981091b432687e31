/*
 * Animator listener for one view holder's animation in ListItemAnimator. On cancel, it resets the
 * view's X translation and/or Y translation to 0 when the matching flag is non-zero. On end, it
 * detaches itself, reports the holder as finished, removes it from mChangeAnimations, and then
 * calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator holder;
    public final ViewHolderBase item;
    public final int translateFlagX;
    public final View view;
    public final int translateFlagY;
    public final ViewPropertyAnimator animator;

    public RemoveAnimatorListener(ListItemAnimator itemAnimator, ViewHolderBase viewHolderBase, int translateFlagX, View view, int translateFlagY, ViewPropertyAnimator viewPropertyAnimator) {
        super();
        this.holder = itemAnimator;
        this.item = viewHolderBase;
        this.translateFlagX = translateFlagX;
        this.view = view;
        this.translateFlagY = translateFlagY;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (this.translateFlagX != 0) {
            // The translation is reset only along an axis whose flag is non-zero, so a cancelled
            // animation does not leave the view offset.
            this.view.setTranslationX(0.0f);
        }
        if (this.translateFlagY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is detached first, so later uses of the same ViewPropertyAnimator do not
        // call back into this holder.
        this.animator.setListener(null);
        ListItemAnimator itemAnimator = this.holder;
        ViewHolderBase viewHolderBase = this.item;
        itemAnimator.dispatchAnimationFinished(viewHolderBase);
        // The holder leaves mChangeAnimations before dispatchFinishedWhenDone runs, so that check
        // no longer counts it.
        itemAnimator.mChangeAnimations.remove(viewHolderBase);
        itemAnimator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.holder.getClass();
    }
}
