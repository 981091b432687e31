/*
 * Sizes a shape corner as a fixed fraction of the shorter side of its bounds.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {

   public final float fraction;

   public PercentCornerSize(float fraction) {
      this.fraction = fraction;
   }

   @Override
   public final float getCornerSize(RectF bounds) {
      // With fraction 0.5 and bounds 100 by 40 the corner is 20.
      return Math.min(bounds.width(), bounds.height()) * this.fraction;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof PercentCornerSize) {
         result = this.fraction == ((PercentCornerSize)other).fraction;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.fraction});
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // The percent text truncates toward zero, so a fraction of 0.255 prints as 25%.
      return Strings.appendInt(builder, (int)(this.fraction * 100.0F), "%");
   }
}
