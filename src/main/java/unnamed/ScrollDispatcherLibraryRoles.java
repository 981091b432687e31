package unnamed;

/**
 * The library role R8 merged into ScrollDispatcher (any kind but 0), moved out of it verbatim:
 * recyclerview FastScroller's OnScrollListener, which updates the scrollbar thumbs on each scroll.
 * The served RecyclerView runs its own FastScroller, and no app call site uses this kind. This
 * file stays out of the build (pom.xml exclude list): it reaches FastScroller's internals.
 */
public final class ScrollDispatcherLibraryRoles {
   public final int kind;
   public final Object target;

   public ScrollDispatcherLibraryRoles(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void onScrolled(tl1 recyclerView, int dy) {
      switch (this.kind) {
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
