/*
 * Mutable holder of a view's width, height and display density.
 */
package unnamed;

public final class ViewMetrics {
    public int width;
    public int height;
    public float density;
}
