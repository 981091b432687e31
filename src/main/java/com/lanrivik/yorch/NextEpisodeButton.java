/*
 * A button that can draw a thin rounded progress bar over its bottom edge. While showProgress is
 * set, onDraw paints a full-width track and then fills the fraction progress of it.
 */
package com.lanrivik.yorch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public final class NextEpisodeButton extends AppCompatButton {
    public boolean showProgress;
    public float progress;
    public ValueAnimator progressAnimator;
    public final Paint progressPaint = new Paint(1);

    @Override
    public final void onDetachedFromWindow() {
        // Cancels any running animator and drops the reference when the view leaves the window.
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.progressAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.showProgress) {
            return;
        }
        // Thin progress bar along the bottom edge of the button
        float density = getResources().getDisplayMetrics().density;
        float left = 16.0f * density;
        float right = getWidth() - left;
        // The bar is 3 dp tall, its top 9 dp above the bottom edge, inset 16 dp on each side.
        float top = getHeight() - (9.0f * density);
        float bottom = (3.0f * density) + top;
        Paint paint = this.progressPaint;
        paint.setColor(1442840575);
        float radius = 2.0f * density;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
        paint.setColor(-1);
        // progress acts as a 0 to 1 fraction drawn in white over the track. At density 2 and width
        // 400 px the bar spans 32 to 368 px, so 0.5 fills up to 200 px.
        canvas.drawRoundRect(left, top, ((right - left) * this.progress) + left, bottom, radius, radius, paint);
    }

    public NextEpisodeButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.buttonStyle);
    }

    public NextEpisodeButton(Context context) {
        this(context, null, R.attr.buttonStyle);
    }

    public NextEpisodeButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
