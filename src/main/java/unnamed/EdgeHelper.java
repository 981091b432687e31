/*
 * Measures child views and the parent along one axis, so the same layout code works horizontally
 * (orientation 0) or vertically (any other value). A view's start and end include its decoration
 * insets and margins. getTotalSpace and getSize give the parent's start padding and its far edge
 * minus end padding.
 */
package unnamed;

import android.view.View;

public final class EdgeHelper {
   public final int orientation;
   public final RecyclerViewHelper helper;

   public EdgeHelper(RecyclerViewHelper helper, int orientation) {
      this.orientation = orientation;
      this.helper = helper;
   }

   /**
    * E.g. horizontal, right 100, decor right inset 4 and right margin 8 give 112: the outer edge
    * of all the space the view takes up.
    */
   public final int getEnd(View view) {
      int edge;
      int margin;
      switch(this.orientation) {
      case 0:
         BaseLayoutParams horizontalParams = (BaseLayoutParams)view.getLayoutParams();
         edge = view.getRight() + ((BaseLayoutParams)view.getLayoutParams()).decorInsets.right;
         margin = horizontalParams.rightMargin;
         break;
      default:
         BaseLayoutParams verticalParams = (BaseLayoutParams)view.getLayoutParams();
         edge = view.getBottom() + ((BaseLayoutParams)view.getLayoutParams()).decorInsets.bottom;
         margin = verticalParams.bottomMargin;
      }

      return edge + margin;
   }

   /**
    * Mirrors getEnd toward the start: left 50 with inset 4 and margin 8 gives 38.
    */
   public final int getStart(View view) {
      int edge;
      int margin;
      switch(this.orientation) {
      case 0:
         BaseLayoutParams horizontalParams = (BaseLayoutParams)view.getLayoutParams();
         edge = view.getLeft() - ((BaseLayoutParams)view.getLayoutParams()).decorInsets.left;
         margin = horizontalParams.leftMargin;
         break;
      default:
         BaseLayoutParams verticalParams = (BaseLayoutParams)view.getLayoutParams();
         edge = view.getTop() - ((BaseLayoutParams)view.getLayoutParams()).decorInsets.top;
         margin = verticalParams.topMargin;
      }

      return edge - margin;
   }

   /**
    * Gives the end coordinate of the padded area, not its length: width 1080 with right padding 16
    * gives 1064.
    */
   public final int getSize() {
      int orientation = this.orientation;
      RecyclerViewHelper helper = this.helper;
      int size;
      int padding;
      switch(orientation) {
      case 0:
         size = helper.width;
         padding = helper.getPaddingRight();
         break;
      default:
         size = helper.height;
         padding = helper.getPaddingBottom();
      }

      return size - padding;
   }

   /**
    * Returns the start coordinate of the padded area, which is the start padding itself.
    */
   public final int getTotalSpace() {
      switch(this.orientation) {
      case 0:
         return this.helper.getPaddingLeft();
      default:
         return this.helper.getPaddingTop();
      }
   }
}
