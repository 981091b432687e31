package unnamed;

import android.graphics.Color;

/** Colour conversion and blending helpers built on {@code Color}. */
abstract class ColorMath {
  public static final int NONE = Color.TRANSPARENT;

  static {
    new ThreadLocal<>();
  }

  /** Converts a CIE XYZ colour-space colour to a sRGB colour. */
  public static int xyzToColor(double x, double y, double z) {
    // Inputs are on the 0..100 XYZ scale, so dividing by 100 gives linear sRGB channels in 0..1
    // (the standard sRGB/D65 matrix).
    double rLinear = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100;
    double gLinear = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
    double bLinear = (0.0557 * x - 0.2040 * y + 1.0570 * z) / 100;
    // sRGB transfer curve: 0.41666… is 1/2.4, with a linear segment at or below 0.0031308.
    double rNonlinearSrgb =
        rLinear > 0.0031308
            ? 1.055 * Math.pow(rLinear, 0.4166666666666667) - 0.055
            : 12.92 * rLinear;
    double gNonlinearSrgb =
        gLinear > 0.0031308
            ? 1.055 * Math.pow(gLinear, 0.4166666666666667) - 0.055
            : 12.92 * gLinear;
    double bNonlinearSrgb =
        bLinear > 0.0031308
            ? 1.055 * Math.pow(bLinear, 0.4166666666666667) - 0.055
            : 12.92 * bLinear;
    int r = (int) Math.round(rNonlinearSrgb * 255);
    // Out-of-gamut XYZ gives channels outside 0..255, so each is clamped before Color.rgb.
    r = r < 0 ? 0 : (r > 255 ? 255 : r);
    int g = (int) Math.round(gNonlinearSrgb * 255);
    g = g < 0 ? 0 : (g > 255 ? 255 : g);
    int b = (int) Math.round(bNonlinearSrgb * 255);
    b = b < 0 ? 0 : (b > 255 ? 255 : b);
    return Color.rgb(r, g, b);
  }

  /**
   * Composites (blends) two overlapping colors with the Porter-Duff 'SOURCE-OVER' rule.
   *
   * @param foreground
   *          the color value of the upper layer.
   * @param background
   *          the color value of the lower layer.
   * @return the color value representing the blending of {@code foreground} on top of
   *     {@code background}.
   */
  public static int compositeColors(int foreground, int background) {
    int alpha2 = Color.alpha(background);
    int alpha1 = Color.alpha(foreground);
    // Source-over alpha in integer maths, e.g. 128 over 128: 127*127/255 = 63, so alpha0 = 192.
    int alpha0 = 255 - (255 - alpha1) * (255 - alpha2) / 255;
    int r = blendChannel(Color.red(foreground), alpha1, Color.red(background), alpha2, alpha0);
    int g = blendChannel(Color.green(foreground), alpha1, Color.green(background), alpha2, alpha0);
    int b = blendChannel(Color.blue(foreground), alpha1, Color.blue(background), alpha2, alpha0);
    return Color.argb(alpha0, r, g, b);
  }

  public static int blendChannel(
      int src1Channel, int src1Alpha, int src2Channel, int src2Alpha, int dstAlpha) {
    // dstAlpha is 0 only when both input alphas are 0.
    if (dstAlpha == 0) {
      return 0; // Avoid division by 0. This when src1 and src2 are both totally transparent.
    }

    int src1Weight = 255 * src1Alpha;
    int src2Weight = src2Alpha * (255 - src1Alpha);
    int dstWeight = dstAlpha * 255;
    // Integer division truncates, e.g. 255 over 0 at alpha 255: (65025*255 + 0)/65025 = 255.
    return (src1Weight * src1Channel + src2Weight * src2Channel) / dstWeight;
  }

  /** Changes a colour's alpha component. {@code alpha} must be in the range [0..255]. */
  public static int withAlpha(int color, int alpha) {
    // Out-of-range alpha logs and returns fully transparent instead of throwing.
    if (alpha < 0 || alpha > 255) {
      Logger2.error("alpha must be between 0 and 255.");
      return NONE;
    }
    // The mask keeps RGB and the shift puts alpha in the top byte.
    return color & 0x00ffffff | alpha << 24;
  }
}
