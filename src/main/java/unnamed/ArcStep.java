/*
 * Resets the builder with f·f2, 180 and 90, then draws a line to (f·f2, 0), since sin 90° is 1 and
 * sin 0° is 0.
 */
package unnamed;

public final class ArcStep extends FavoritesStore {
    @Override
    public final void drawPath(ArcPathBuilder arcPathBuilder, float f, float f2) {
        float f3 = f2 * f;
        arcPathBuilder.reset(f3, 180.0f, 90.0f);
        double d = f3;
        double d2 = 90.0d;
        arcPathBuilder.lineTo((float) (Math.sin(Math.toRadians(d2)) * d), (float) (d * Math.sin(Math.toRadians(0.0d))));
    }
}
