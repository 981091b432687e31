/*
 * A path step that appends an elliptical arc, bounded by a fixed rectangle, to a Path that is
 * expressed in a transformed space.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends PathOperation {
    /**
     * One rectangle shared by every instance and refilled on each call.
     */
    public static final RectF SCRATCH_RECT = new RectF();
    public final float right;
    public final float bottom;
    public final float left;
    public final float top;
    public float startAngle;
    public float sweepAngle;

    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void appendToPath(Matrix matrix, Path path) {
        // The inherited matrix is overwritten as scratch. The path is mapped back with the
        // inverse, the arc is added in local units, and then the path is mapped forward again.
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF rectF = SCRATCH_RECT;
        rectF.set(this.left, this.top, right, bottom);
        // Passing false lets arcTo join the arc to the current point with a line instead of
        // starting a new contour.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
