/*
 * A FrameLayout that, while its owning card holder has no overlay, measures itself three halves as
 * tall as it is wide.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class AspectFrameLayout extends FrameLayout {
   public final CinemaCardHolder owner;

   public AspectFrameLayout(CinemaCardHolder owner, Context context) {
      super(context);
      this.owner = owner;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Width 0 keeps the parent's height spec; e.g. width 401 gives height 3*401/2 = 601 after
      // integer division.
      if(!this.owner.hasOverlay && width > 0) {
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(3 * width / 2, 1073741824);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
