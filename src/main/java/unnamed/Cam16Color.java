/*
 * Converts colors between packed ARGB integers and CAM16 appearance values: hue in degrees,
 * chroma, lightness J, and the uniform coordinates J*, a* and b*. fromArgb linearizes the sRGB
 * channels, maps them through XYZ into CAM16 RGB, discounts and compresses each channel, and then
 * derives hue, J and chroma from opponent signals. fromJch fills the same fields directly from J,
 * C and h. Both factories always use CamViewingConditions.DEFAULT, while toInt runs the path
 * backwards under whatever conditions it is passed.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    public final float chroma;
    public final float hue;
    public final float lightness;
    public final float ucsA;
    public final float ucsB;
    /**
     * ucsLightness is J* = 1.7J/(1 + 0.007J), so J = 100 stays 100 and J = 50 becomes about 62.96.
     */
    public final float ucsLightness;

    public Cam16Color(float hue, float chroma, float lightness, float ucsLightness, float ucsA, float ucsB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.ucsA = ucsA;
        this.ucsB = ucsB;
    }

    public static Cam16Color fromArgb(int argb) {
        CamViewingConditions conditions = CamViewingConditions.DEFAULT;
        float red = Localizer.linearized(Color.red(argb));
        float green = Localizer.linearized(Color.green(argb));
        float blue = Localizer.linearized(Color.blue(argb));
        float[][] srgbToXyz = Localizer.SRGB_TO_XYZ;
        float[] xRow = srgbToXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = srgbToXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = srgbToXyz[2];
        float z = zRow[0] * red + zRow[1] * green + zRow[2] * blue;
        float[][] xyzToCam = Localizer.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCam[0];
        float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCam[1];
        float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCam[2];
        float bC = bRow[0] * x + bRow[1] * y + bRow[2] * z;
        float[] rgbDiscount = conditions.rgbDiscount;
        float flRoot = conditions.luminanceAdaptationRoot;
        float surround = conditions.surroundFactor;
        float aw = conditions.achromaticWhite;
        float rD = rgbDiscount[0] * rC;
        float gD = rgbDiscount[1] * gC;
        float bD = rgbDiscount[2] * bC;
        float fl = conditions.luminanceAdaptation;
        // Compression works on the magnitude and puts the sign back afterwards, because Math.pow
        // of a negative base with a fractional exponent gives NaN. Each response tends toward ±400
        // as its input grows.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double bAValue = bA;
        float opponentA = (float) (gA * -12.0 + rA * 11.0 + bAValue) / 11.0F;
        float opponentB = (float) (rA + gA - bAValue * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 yields degrees in (−180, 180], so negative values are moved into [0, 360). For
        // example, opponentA = 0 and opponentB = −1 gives −90, which is stored as 270.
        float hue = (float) Math.atan2(opponentB, opponentA) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J compares the achromatic signal p2, scaled by backgroundInduction, with
        // achromaticWhite. When the two are equal, the base is 1 and J = 100.
        float j = (float) Math.pow(p2 * conditions.backgroundInduction / aw, conditions.exponentZ * surround) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        // Hues under 20.14 degrees go up one full turn before the cosine, so a hue of 10 enters as
        // 370. t combines that hue term with the opponent magnitude divided by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaticSurround * conditions.chromaticInduction
                * (float) Math.sqrt(opponentB * opponentB + opponentA * opponentA) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surround / awPlus4);
        // M* is a log of 1 + 0.0228·M, with M = luminanceAdaptationRoot × chroma. fromJch uses the
        // same formula, so both factories give equal a* and b* for equal J, C and h.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansValue = hueRadians;
        float astar = mstar * (float) Math.cos(hueRadiansValue);
        float bstar = mstar * (float) Math.sin(hueRadiansValue);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Stores hue, chroma and J as given and computes only M*, a*, b* and J*, with no trip through
     * sRGB.
     */
    public static Cam16Color fromJch(float jCam, float cCam, float hCam) {
        CamViewingConditions conditions = CamViewingConditions.DEFAULT;
        double jRatio = jCam / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = conditions.achromaticWhite + 4.0F;
        float m = conditions.luminanceAdaptationRoot * cCam;
        Math.sqrt(cCam / (float) Math.sqrt(jRatio) * conditions.surroundFactor / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hCam / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hCam, cCam, jCam, 1.7F * jCam / (0.007F * jCam + 1.0F), astar, bstar);
    }

    /**
     * Inverts fromArgb: it rebuilds t and the achromatic signal from C and J, solves the opponent
     * pair on the hue angle, undoes the compression and discount per channel, and maps the result
     * to XYZ.
     */
    public final int toInt(CamViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        // Zero chroma or zero lightness forces alpha to 0, so J = 0 never divides by sqrt(0).
        // Otherwise C = 30 and J = 25 gives 30 / 0.5 = 60.
        float alpha = (0.0d == chroma || 0.0d == lightness) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0d);
        double alphaValue = alpha;
        float n = conditions.backgroundRatio;
        float fl = conditions.luminanceAdaptation;
        float t = (float) Math.pow(alphaValue / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float ac = conditions.achromaticWhite
                * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.exponentZ);
        float p1 = eHue * 3846.1538F * conditions.chromaticSurround * conditions.chromaticInduction;
        float p2 = ac / conditions.backgroundInduction;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude that makes a = gamma·cos h and b = gamma·sin h
        // consistent with t, p1 and p2.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float opponentA = hueCos * gamma;
        float opponentB = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * opponentB + (451.0F * opponentA + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * opponentA - 261.0F * opponentB) / 1403.0F;
        float bA = (p2Scaled - opponentA * 220.0F - opponentB * 6300.0F) / 1403.0F;
        // The inverse divides by 400 − |response|. A magnitude above 400 makes the quotient
        // negative, and Math.max turns it into 0 before the power. The sign is reapplied
        // afterwards.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbDiscount = conditions.rgbDiscount;
        // Dividing by rgbDiscount and then multiplying by CAM16RGB_TO_XYZ reverses the forward
        // discount and matrix steps.
        float rF = rC / rgbDiscount[0];
        float gF = gC / rgbDiscount[1];
        float bF = bC / rgbDiscount[2];
        float[][] camToXyz = Localizer.CAM16RGB_TO_XYZ;
        float[] xRow = camToXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = camToXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = camToXyz[2];
        return qs.a(x, y, zRow[0] * rF + zRow[1] * gF + zRow[2] * bF);
    }
}
