package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ScrollDispatcher extends ItemListener {
   // kind 0: load the next page of a category grid (the scrollbar-thumb kind of recyclerview's
   // FastScroller is in ScrollDispatcherLibraryRoles)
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
      }
   }
}
