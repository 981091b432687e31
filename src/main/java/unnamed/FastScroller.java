/*
 * Draws vertical and horizontal scrollbar thumbs and tracks over a host view, tests whether a
 * touch point lies on a thumb, turns a thumb drag into a bounded scroll offset, and drives a show
 * animation with a delayed hide. The draw method reads the thumb size, centre and visibility
 * fields and draws only while animationState is non-zero. setState is the entry point for
 * visibility: it toggles the vertical thumb's pressed look, calls show() or invalidates, and
 * reposts hideRunnable on the host view. Because state is written last in setState, each
 * transition compares the requested state with the previous one.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.WeakHashMap;

public final class FastScroller extends zk1 {
    /**
     * Drawable state sets that setState swaps onto the vertical thumb when entering and leaving
     * state 2.
     */
    public static final int[] STATE_PRESSED_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public final int horizontalThumbHeight;
    public int horizontalThumbWidth;
    public final int verticalThumbWidth;
    public float verticalDragY;
    public int verticalThumbHeight;
    public int verticalThumbCenterY;
    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final int verticalTrackWidth;
    /**
     * Two-element range read by scrollOffset as [start, end].
     */
    public final int[] verticalRange;
    public final int horizontalTrackHeight;
    public tl1 recyclerView;
    public int horizontalThumbCenterX;
    public final Drawable horizontalTrack;
    public final int[] horizontalRange;
    public final StateListDrawable horizontalThumb;
    public float horizontalDragX;
    public final int scrollbarMargin;
    public final int scrollbarMinimumRange;
    public int recyclerViewWidth = 0;
    public int recyclerViewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;
    /**
     * Visibility state handled by setState: 0 invalidates only, 1 and 2 show the bars, and 2 also
     * marks the thumb as pressed.
     */
    public int state = 0;
    public int animationDirection = 0;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState = 0;
    /**
     * Posted on the host view with a delay by setState and removed whenever a new delay is
     * scheduled, so at most one delay from this class is pending.
     */
    public final TaskRunnable hideRunnable = new TaskRunnable(7, this);

    public FastScroller(tl1 recyclerView, StateListDrawable stateListDrawable, Drawable drawable, StateListDrawable horizontalThumb, Drawable horizontalTrack, int defaultWidth, int scrollbarMargin, int scrollbarMinimumRange) {
        final int[] iArr = new int[2];
        this.verticalRange = iArr;
        final int[] iArr2 = new int[2];
        this.horizontalRange = iArr2;
        this.verticalThumb = stateListDrawable;
        this.verticalTrack = drawable;
        this.horizontalThumb = horizontalThumb;
        this.horizontalTrack = horizontalTrack;
        // Each size is the larger of defaultWidth and the drawable's intrinsic width, e.g.
        // defaultWidth 8 and intrinsic 12 gives 12.
        this.verticalThumbWidth = Math.max(defaultWidth, stateListDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, drawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumb.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrack.getIntrinsicWidth());
        this.scrollbarMargin = scrollbarMargin;
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        stateListDrawable.setAlpha(255);
        drawable.setAlpha(255);
        this.showHideAnimator.addListener(new ShowHideAnimatorListener(this));
        this.showHideAnimator.addUpdateListener(new ShowHideUpdateListener(1, this));
    }

    /**
     * Maps a pointer move from f to f2 across the range iArr onto the scroll distance i3 minus i5,
     * and returns 0 for an empty range (this also avoids dividing by zero) or when the offset i4
     * plus the change would leave [0, i3 - i5). Example: range [0,100], move 10, i3 1000, i5 200
     * gives 0.1 * 800 = 80; with i4 100 the result 180 fits, so 80 is returned, while with i4 750
     * the sum 830 is out of range and 0 is returned.
     */
    public static int scrollOffset(float f, float f2, int[] iArr, int i3, int i4, int i5) {
        int i6 = iArr[1] - iArr[0];
        if (i6 == 0) {
            return 0;
        }
        int i7 = i3 - i5;
        int i8 = (int) (((f2 - f) / i6) * i7);
        int i9 = i4 + i8;
        if (i9 < i7 && i9 >= 0) {
            return i8;
        }
        return 0;
    }

    @Override
    public final void a(Canvas canvas, tl1 parent) {
        // After a size change the new size is stored and the state is reset, and nothing is drawn
        // on that pass.
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                int i = this.recyclerViewWidth;
                int i2 = this.verticalThumbWidth;
                int i3 = i - i2;
                int i4 = this.verticalThumbCenterY;
                int i5 = this.verticalThumbHeight;
                int i6 = i4 - (i5 / 2);
                StateListDrawable stateListDrawable = this.verticalThumb;
                stateListDrawable.setBounds(0, 0, i2, i5);
                Drawable drawable = this.verticalTrack;
                int i7 = this.verticalTrackWidth;
                drawable.setBounds(0, 0, i7, this.recyclerViewHeight);
                tl1 recyclerView = this.recyclerView;
                WeakHashMap weakHashMap = lc2.a;
                // A layout direction of 1 means right-to-left: the track stays at the left edge,
                // and the thumb is shifted right by its width and mirrored with scale(-1, 1),
                // which places it over x 0 to its width. The transforms are then undone in reverse
                // order.
                if (recyclerView.getLayoutDirection() == 1) {
                    drawable.draw(canvas);
                    canvas.translate(i2, i6);
                    canvas.scale(-1.0f, 1.0f);
                    stateListDrawable.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-i2, -i6);
                } else {
                    // In left-to-right layouts both drawables start at the right edge, width minus
                    // thumb width, and the thumb also moves down to its top edge (centre minus
                    // half its height). The combined translation is undone so later drawing on the
                    // canvas is not shifted.
                    canvas.translate(i3, 0.0f);
                    drawable.draw(canvas);
                    canvas.translate(0.0f, i6);
                    stateListDrawable.draw(canvas);
                    canvas.translate(-i3, -i6);
                }
            }
            if (this.horizontalVisible) {
                int i8 = this.recyclerViewHeight;
                int i9 = this.horizontalThumbHeight;
                int i10 = i8 - i9;
                int i11 = this.horizontalThumbCenterX;
                int i12 = this.horizontalThumbWidth;
                int i13 = i11 - (i12 / 2);
                StateListDrawable stateListDrawable2 = this.horizontalThumb;
                stateListDrawable2.setBounds(0, 0, i12, i9);
                int i14 = this.recyclerViewWidth;
                Drawable drawable2 = this.horizontalTrack;
                int i15 = this.horizontalTrackHeight;
                drawable2.setBounds(0, 0, i14, i15);
                // The horizontal track spans the full width along the bottom strip, and the thumb
                // is shifted to its left edge, centre minus half its width.
                canvas.translate(0.0f, i10);
                drawable2.draw(canvas);
                canvas.translate(i13, 0.0f);
                stateListDrawable2.draw(canvas);
                canvas.translate(-i13, -i10);
            }
        }
    }

    /**
     * Hits only the bottom strip of thumb height, with x inclusive within half the thumb width
     * either side of the centre. For example, centre 200 and width 60 accept x from 170 to 230.
     */
    public final boolean isPointOnHorizontalThumb(float x, float y) {
        int i = this.recyclerViewHeight;
        int i2 = this.horizontalThumbHeight;
        if (y >= i - i2) {
            int i3 = this.horizontalThumbCenterX;
            int i4 = this.horizontalThumbWidth;
            if (x >= i3 - (i4 / 2) && x <= i4 / 2 + i3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the vertical strip on the side used by the draw pass, left for right-to-left and
     * right otherwise, plus y within half the thumb height around its centre.
     */
    public final boolean isPointOnVerticalThumb(float x, float y) {
        tl1 recyclerView = this.recyclerView;
        WeakHashMap weakHashMap = lc2.a;
        int layoutDirection = recyclerView.getLayoutDirection();
        int i = this.verticalThumbWidth;
        if (layoutDirection == 1) {
            if (x <= i) {
                int i2 = this.verticalThumbCenterY;
                int i3 = this.verticalThumbHeight;
                if (y >= i2 - (i3 / 2) && y <= i3 / 2 + i2) {
                    return true;
                }
            }
        } else if (x >= this.recyclerViewWidth - i) {
            int i4 = this.verticalThumbCenterY;
            int i5 = this.verticalThumbHeight;
            if (y >= i4 - (i5 / 2) && y <= i5 / 2 + i4) {
                return true;
            }
        }
        return false;
    }

    public final void setState(int i) {
        tl1 recyclerView = this.recyclerView;
        final TaskRunnable taskRunnable = this.hideRunnable;
        final StateListDrawable stateListDrawable = this.verticalThumb;
        // On entering state 2 the thumb shows as pressed and any pending hide is cancelled, so the
        // bar stays up while it is held.
        if (i == 2 && this.state != 2) {
            stateListDrawable.setState(STATE_PRESSED_SET);
            recyclerView.removeCallbacks(taskRunnable);
        }
        if (i == 0) {
            recyclerView.invalidate();
        } else {
            show();
        }
        // Leaving state 2 clears the pressed look and schedules a hide after 1200 ms, even when
        // the new state is 1. Entering state 1 from any other state schedules it after 1500 ms
        // instead.
        if (this.state == 2 && i != 2) {
            stateListDrawable.setState(EMPTY_STATE_SET);
            recyclerView.removeCallbacks(taskRunnable);
            recyclerView.postDelayed(taskRunnable, 1200L);
        } else if (i == 1) {
            recyclerView.removeCallbacks(taskRunnable);
            recyclerView.postDelayed(taskRunnable, 1500L);
        }
        this.state = i;
    }

    /**
     * Starts the show animation only from animationState 0 or 3, cancelling a running animation in
     * state 3. It animates from the current animated value to 1.0 over 500 ms, so a reversal does
     * not jump, and it does nothing in any other animation state.
     */
    public final void show() {
        int i = this.animationState;
        ValueAnimator valueAnimator = this.showHideAnimator;
        if (i != 0) {
            if (i != 3) {
                return;
            }
            valueAnimator.cancel();
        }
        this.animationState = 1;
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
        valueAnimator.setDuration(500L);
        valueAnimator.setStartDelay(0L);
        valueAnimator.start();
    }
}
