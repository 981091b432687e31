package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ScrollDispatcher extends ItemListener {
   // kind 0: load the next page of a category grid, otherwise: update a scrollbar's thumbs
   public final int kind;
   public final Object target;

   public ScrollDispatcher(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onItemChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
      switch (this.kind) {
         case 0: {
            CinemaCategoryGridView outer = (CinemaCategoryGridView) this.target;
            // Only downward scrolls (positive dy) check for more items.
            if (newState > 0) {
               GridLayoutManager gridManager = outer.layoutManager;
               // The position is -1 when there is no visible child.
               View lastVisible = gridManager.findViewByPosition(gridManager.findLastVisibleItemPosition());
               int lastPosition;
               if (lastVisible != null) {
                  lastPosition = gridManager.getPosition(lastVisible);
               } else {
                  lastPosition = -1;
               }

               // The next page loads once the last visible item is within 18 of the end. With 100
               // items, position 82 triggers it.
               if (lastPosition >= outer.items.size() - 18) {
                  outer.loadNextPage();
               }
            }

            return;
         }
         default: {
            vc scroller = (vc) this.target;
            int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
            int verticalOffset = recyclerView.computeVerticalScrollOffset();
            int visibilityThreshold = scroller.a;

            int totalVerticalRange = scroller.s.computeVerticalScrollRange();
            int viewHeight = scroller.r;
            // A bar counts as visible only when the content exceeds the view and the view is at
            // least a in size.
            scroller.t = totalVerticalRange - viewHeight > 0 && viewHeight >= visibilityThreshold;

            int totalHorizontalRange = scroller.s.computeHorizontalScrollRange();
            int viewWidth = scroller.q;
            boolean horizontalVisible = totalHorizontalRange - viewWidth > 0 && viewWidth >= visibilityThreshold;
            scroller.u = horizontalVisible;

            boolean verticalVisible = scroller.t;
            // e(0) runs only when v is non-zero, and e(1) runs only from v 0 or 1, so any other
            // state is left alone.
            if (!verticalVisible && !horizontalVisible) {
               if (scroller.v != 0) {
                  scroller.e(0);
               }
            } else {
               if (verticalVisible) {
                  float viewHeightF = viewHeight;
                  // For example, height 500, range 2000 and offset 300 give l = (250 + 300) * 500
                  // / 2000 = 137 and k = 500 * 500 / 2000 = 125. k is never more than the height.
                  scroller.l = (int) ((viewHeightF / 2.0F + verticalOffset) * viewHeightF / totalVerticalRange);
                  scroller.k = Math.min(viewHeight, viewHeight * viewHeight / totalVerticalRange);
               }

               if (scroller.u) {
                  float viewWidthF = viewWidth;
                  scroller.o = (int) ((viewWidthF / 2.0F + horizontalOffset) * viewWidthF / totalHorizontalRange);
                  scroller.n = Math.min(viewWidth, viewWidth * viewWidth / totalHorizontalRange);
               }

               int state = scroller.v;
               if (state == 0 || state == 1) {
                  scroller.e(1);
               }
            }

            return;
         }
      }
   }
}
