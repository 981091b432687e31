/*
 * Retries a Pager scroll step with startValue and endValue on the animation frames of the view's
 * targetView, until a step succeeds or the shared counter runs out.
 */
package unnamed;

public final class AnimationFrameRunnable implements Runnable {
    /**
     * Only failed steps decrement this, and every repost of this runnable draws from the same
     * count.
     */
    public final Counter counter;
    public final Pager view;
    public final int startValue;
    public final int endValue;

    public AnimationFrameRunnable(Counter counter, Pager view, int startValue, int endValue) {
        this.counter = counter;
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void run() {
        int endValue = this.endValue;
        int startValue = this.startValue;
        Pager view = this.view;
        // Retry on the next animation frame until the step succeeds or the attempts run out.
        if (!Pager.tryScroll(startValue, view, endValue) && --counter.value > 0) {
            view.targetView.postOnAnimation(this);
        }
    }
}
