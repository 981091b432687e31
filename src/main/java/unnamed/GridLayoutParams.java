/*
 * Layout params that carry a span index and a span size for a grid, built through any of the base
 * class's four construction routes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends BaseLayoutParams {
   public int spanIndex;
   public int spanSize;

   public GridLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
   }

   public GridLayoutParams(int width, int height) {
      super(width, height);
      // Only this constructor sets spanIndex to -1 and spanSize to 0. The other constructors leave
      // both at Java's default of 0.
      this.spanIndex = -1;
      this.spanSize = 0;
   }

   public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public GridLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }
}
