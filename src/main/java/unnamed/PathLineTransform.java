/*
 * Adds lineTo(lineX, lineY) in local coordinates: the path is mapped by the inverse of the given
 * matrix, held in the inherited matrix field, then extended, then mapped back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A {@link PathTransform} that calls {@link Path#lineTo(float, float)}.
 */
public final class PathLineTransform extends PathTransform {
  public float lineX;
  public float lineY;

  @Override
  public final void transformPath(Matrix matrix, Path path) {
    Matrix inverse = this.matrix;
    matrix.invert(inverse);
    path.transform(inverse);
    path.lineTo(lineX, lineY);
    path.transform(matrix);
  }
}
