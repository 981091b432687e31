/*
 * Base for one drawing step that paints onto a Canvas using a matrix, shadow paints and a count;
 * every instance owns a fresh Matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class CanvasDrawStep {

    /**
     * Shared by all steps and never reset here, so callers must not modify it.
     */
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix matrix;

    public abstract void draw(Matrix matrix, ShadowPaints paints, int count, Canvas canvas);

    public CanvasDrawStep() {
        this.matrix = new Matrix();
    }
}
