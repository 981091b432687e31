package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Three dots that pulse one after another: the "working" sign of the compact loading screen. */
public final class PulseView extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, DOTS);
    private float phase;

    public PulseView(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(1200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / (DOTS * 4f));
        float gap = radius * 4f;
        float start = getWidth() / 2f - gap * (DOTS - 1) / 2f;
        for (int i = 0; i < DOTS; i++) {
            // The active dot is full size and opaque; the others shrink and fade with distance.
            float distance = Math.min(Math.abs(phase - i - 0.5f), 1f);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius * (1f - 0.4f * distance), paint);
        }
    }
}
