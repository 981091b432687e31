/*
 * Draws a block of text onto a Canvas, either from two prepared StaticLayouts, a text layout plus
 * an outline layout under it, with an optional background box and edge effect, or as a ready
 * bitmap scaled into bounds. The constructor only reads theme line spacing and derives
 * density-scaled stroke and shadow sizes; layouts, position, colors, shadow style, bitmap and
 * bounds must be set on the public fields before draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextLayoutRenderer {

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public StaticLayout textLayout;
    public StaticLayout outlineLayout;
    public int textX;
    public int textY;
    public int backgroundPadding;
    public Rect bounds;
    public CharSequence text;
    public Layout.Alignment alignment;
    public Bitmap bitmap;
    public float textSize;
    public int gravity;
    public int lineCount;
    public float textSizeScale;
    public int width;
    public float shadowDx;
    public float shadowDy;
    public int textColor;
    public int height;
    public int backgroundColor;
    public int shadowColor;
    public int shadowStyle;
    public float outlineOffset;
    public float horizontalPosition;
    public float verticalPosition;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float strokeWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;

    public TextLayoutRenderer(Context context) {
        TypedArray typedarray1 = context.obtainStyledAttributes(null, new int[]{
            android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier
        }, 0, 0);
        // Theme fallbacks are 0 extra pixels and multiplier 1; the TypedArray is recycled at once.
        lineSpacingExtra = typedarray1.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = typedarray1.getFloat(1, 1.0F);
        typedarray1.recycle();
        // Two density-independent pixels rounded to whole pixels: at 320 dpi, round(640 / 160) = 4
        // px. Shadow radius and offset reuse this value.
        strokeWidth = Math.round((2F * (float)context.getResources().getDisplayMetrics().densityDpi) / 160F);
        shadowRadius = strokeWidth;
        shadowOffset = shadowRadius;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(android.graphics.Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean flag) {
        if (!flag) {
            // getClass() makes a missing bounds or bitmap fail here with NullPointerException.
            bounds.getClass();
            bitmap.getClass();
            canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
            return;
        }
        StaticLayout textLayout = this.textLayout;
        StaticLayout outlineLayout = this.outlineLayout;
        // Text mode draws nothing unless both layouts exist.
        if (outlineLayout != null && textLayout != null) {
            // Restoring to this save count undoes the translate for the caller.
            int save = canvas.save();
            canvas.translate(textX, textY);
            // The box extends backgroundPadding past both text edges; a fully transparent color
            // skips it.
            if (Color.alpha(backgroundColor) > 0) {
                backgroundPaint.setColor(backgroundColor);
                canvas.drawRect(-backgroundPadding, 0.0F, textLayout.getWidth() + backgroundPadding, textLayout.getHeight(), backgroundPaint);
            }
            // Style 1 strokes the outline layout in the shadow color with round joins, giving the
            // text a border.
            if (shadowStyle == 1) {
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(shadowColor);
                textPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
                outlineLayout.draw(canvas);
            } else if (shadowStyle == 2) {
                // Style 2 only sets a drop shadow, which the final text pass below carries.
                textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
            } else if (shadowStyle == 3 || shadowStyle == 4) {
                boolean flag1;
                int shadowColor1;
                int shadowColor2;
                float offset;
                // Styles 3 and 4 draw the outline layout with a shadow up-left and give the text
                // pass one down-right; style 3 puts white (-1) up-left and the shadow color
                // down-right, style 4 swaps them. A 4 px radius gives 2 px offsets.
                if (shadowStyle == 3) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                if (flag1) {
                    shadowColor1 = -1;
                } else {
                    shadowColor1 = shadowColor;
                }
                if (flag1) {
                    shadowColor2 = shadowColor;
                } else {
                    shadowColor2 = -1;
                }
                offset = this.shadowRadius / 2.0F;
                textPaint.setColor(textColor);
                textPaint.setStyle(android.graphics.Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, -offset, -offset, shadowColor1);
                outlineLayout.draw(canvas);
                textPaint.setShadowLayer(shadowRadius, offset, offset, shadowColor2);
            }
            // Resets fill style and text color, since style 1 left the paint stroking in the
            // shadow color.
            textPaint.setColor(textColor);
            textPaint.setStyle(android.graphics.Paint.Style.FILL);
            textLayout.draw(canvas);
            // textPaint is reused between calls, so its shadow layer is cleared to keep it out of
            // the next draw.
            textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            canvas.restoreToCount(save);
            return;
        }
    }

}
