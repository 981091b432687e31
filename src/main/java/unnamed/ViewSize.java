/*
 * Value type compared on both dimensions. The constructor admits -1 or any non-negative value per
 * dimension, so (-1, 0) is valid and (-2, 5) is rejected by checkArgument.
 */
package unnamed;

/** Immutable width and height pair; -1 in either dimension means unspecified. */
public final class ViewSize {

  public static final ViewSize UNSPECIFIED = new ViewSize(ViewSize.SIZE_UNSPECIFIED, ViewSize.SIZE_UNSPECIFIED);

  static final int SIZE_UNSPECIFIED = -1;

  public final int width;

  public final int height;

  static {
    new ViewSize(0, 0);
  }

  public ViewSize(int width, int height) {
    AccountEditorBinder.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;
    if (obj instanceof  ViewSize) {
      final ViewSize other = (ViewSize) obj;
      return this.width == other.width && this.height == other.height;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Swaps the 16-bit halves of width and XORs in height: width 1 and height 2 give 65536 ^ 2 =
    // 65538.
    return this.height ^ (this.width << (Integer.SIZE / 2) | this.width >>> (Integer.SIZE / 2));
  }

  @Override
  public String toString() {
    return this.width + "x" + this.height;
  }
}
