/*
 * Builds the paints used for shadow drawing: a semi-opaque black umbra paint, a transparent fill
 * paint, and a dithered fill-style paint with a separate copy for clearing. It also keeps shared
 * color and offset arrays for gradient stops.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds the paints, colors and gradient offsets used to draw a shadow.
 */
public final class ShadowPaints {

  /**
   * The color arrays start zeroed and match their offset arrays in length: 3 stops for ambient and
   * 4 for penumbra.
   */
  public static final int[] ambientColors = new int[3];
  public static final float[] ambientOffsets = {0, 0.5f, 1};
  public static final int[] penumbraColors = new int[4];
  public static final float[] penumbraOffsets = {0, 0, 0.5f, 1};

  public final Paint fillPaint;
  public final Paint strokePaint;
  public final Paint clearPaint;
  public final Paint umbraPaint;
  public final Path path = new Path();

  public final int umbraAlpha;
  public final int penumbraAlpha;
  public final int ambientAlpha;

  public ShadowPaints() {
    fillPaint = new Paint();
    // Each fraction of 255 is truncated to a whole number: 0.27 gives 68 (from 68.85), 0.08 gives
    // 20 (from 20.4), and 0.0 gives 0. Each field holds black with that alpha.
    umbraAlpha = ColorUtils.withAlpha(Color.BLACK, (int) (0.27f * 255));
    penumbraAlpha = ColorUtils.withAlpha(Color.BLACK, (int) (0.08f * 255));
    ambientAlpha = ColorUtils.withAlpha(Color.BLACK, (int) (0.0f * 255));

    umbraPaint = new Paint();
    umbraPaint.setColor(umbraAlpha);
    fillPaint.setColor(Color.TRANSPARENT);

    strokePaint = new Paint(Paint.DITHER_FLAG);
    strokePaint.setStyle(Paint.Style.FILL);
    // clearPaint copies strokePaint's flags and style as they are at this point; later changes to
    // strokePaint do not carry over.
    clearPaint = new Paint(strokePaint);
  }
}
