package unnamed;

import android.animation.ValueAnimator;

import com.lanrivik.yorch.NextEpisodeButton;

/**
 * Copies each animated value into the progress bar of a next-episode button and redraws it.
 * The kind is the caller's case number; 2 (the countdown bar) is the only one.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final NextEpisodeButton button;

    public ProgressUpdateListener(int kind, NextEpisodeButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.progress = (Float) animation.getAnimatedValue();
        button.invalidate();
    }
}
