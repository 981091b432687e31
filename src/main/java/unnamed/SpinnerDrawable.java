/*
 * The clock drives the animation instead of an animator: each draw works out the arc's angle from
 * uptime and, while running, invalidates itself to ask for the next frame. start and stop only
 * switch that loop on or off.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** The player's buffering spinner: a red arc turning once a second over a faint ring. */
public final class SpinnerDrawable extends Drawable implements Animatable {
    private static final long TURN_MS = 1000L;

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean running;

    public SpinnerDrawable() {
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(0x33FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFFE60012);
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        // The ring uses the smaller side, with a stroke of one twelfth of it but at least 2 px. A
        // 48 px side gives stroke 4 and an oval inset by 2, which keeps the stroke inside the
        // bounds.
        float stroke = Math.max(2f, size / 12f);
        ring.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        float inset = stroke / 2f;
        bounds.set(getBounds().exactCenterX() - size / 2f + inset, getBounds().exactCenterY() - size / 2f + inset,
                getBounds().exactCenterX() + size / 2f - inset, getBounds().exactCenterY() + size / 2f - inset);
        canvas.drawOval(bounds, ring);
        // At 250 ms into a turn the angle is 90; subtracting 90 puts the arc's start at the top
        // when the angle is 0.
        float angle = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(bounds, angle - 90f, 100f, false, arc);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        // This only clears the flag: the last frame stays and no further invalidation follows.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        // The ring keeps one fifth of the alpha, so 255 gives 51, the same level as its
        // constructor color.
        ring.setAlpha(alpha / 5);
        arc.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
        arc.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
