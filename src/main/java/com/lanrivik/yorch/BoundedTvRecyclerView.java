/*
 * RecyclerView that keeps left and right D-pad moves on the neighbouring item in horizontal lists
 * and grids. Returning the focused view keeps focus in place. A left move off the start, or off a
 * vertical grid row, can hand focus to whatever view onLeftBoundary returns.
 */
package com.lanrivik.yorch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import unnamed.RecyclerAdapterBase;
import unnamed.RecyclerView;
import unnamed.Task;
import unnamed.ViewHolderBase;

public class BoundedTvRecyclerView extends RecyclerView {
   /**
    * Called only on a left move past an edge; a null callback or a null result leaves focus where
    * it is.
    */
   public Task onLeftBoundary;

   public BoundedTvRecyclerView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyle with 0.
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
   }

   public BoundedTvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public BoundedTvRecyclerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public BoundedTvRecyclerView(Context context) {
      this(context, null, 0, 6, null);
   }

   // Keeps left/right focus moves inside the list; leaving on the left goes to onLeftBoundary.
   @Override
   public final View focusSearch(View focused, int direction) {
      // 17 and 66 are FOCUS_LEFT and FOCUS_RIGHT; up, down and other directions use the default
      // search.
      if (direction != 17 && direction != 66) {
         return super.focusSearch(focused, direction);
      }

      LayoutManager layoutManager = this.getLayoutManager();
      LinearLayoutManager linear;
      if (layoutManager instanceof LinearLayoutManager) {
         linear = (LinearLayoutManager)layoutManager;
      } else {
         linear = null;
      }

      if (linear == null) {
         return super.focusSearch(focused, direction);
      }

      GridLayoutManager grid;
      if (linear instanceof GridLayoutManager) {
         grid = (GridLayoutManager)linear;
      } else {
         grid = null;
      }

      // A vertical, non-grid list uses the default search for sideways moves; grids of any
      // orientation and horizontal lists are handled below.
      if (grid == null && linear.getOrientation() != 0) {
         return super.focusSearch(focused, direction);
      }

      // Focus outside any item view, or an item with no valid position, falls through and stays
      // put.
      View itemView = this.findContainingItemView(focused);
      if (itemView != null) {
         ViewHolderBase holder = RecyclerView.viewHolderOf(itemView);
         RecyclerView owner;
         int position;
         if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
         } else {
            position = -1;
         }

         RecyclerAdapterBase adapter = this.getAdapter();
         int count;
         if (adapter != null) {
            count = adapter.getItemCount();
         } else {
            count = 0;
         }

         if (position != -1 && position < count) {
            // A right move counts as forward in left-to-right layouts and a left move counts as
            // forward in right-to-left ones.
            boolean forward = (direction == 66) != (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            boolean reversed = grid == null && linear.getReverseLayout();
            // Example: in a left-to-right horizontal list, a right move from position 3 aims at 4;
            // with reverseLayout set it aims at 2.
            int target = (forward != reversed ? 1 : -1) + position;
            if (target >= 0 && target < count) {
               // In a vertical grid, a target in a different span group means the move would wrap
               // to another row. A left move then goes to the boundary callback, and a right move
               // stays put.
               if (grid != null && grid.getOrientation() == 1 && grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) != grid.getSpanSizeLookup().getSpanGroupIndex(target, grid.getSpanCount())) {
                  if (direction == View.FOCUS_LEFT) {
                     Task boundary = this.onLeftBoundary;
                     if (boundary != null) {
                        View boundaryView = (View)boundary.invoke();
                        if (boundaryView != null) {
                           return boundaryView;
                        }
                     }
                  }
               } else {
                  View next = super.focusSearch(focused, direction);
                  if (next != null) {
                     View nextItem = this.findContainingItemView(next);
                     if (nextItem != null) {
                        ViewHolderBase nextHolder = RecyclerView.viewHolderOf(nextItem);
                        RecyclerView nextOwner;
                        int nextPosition;
                        if (nextHolder != null) {
                           nextPosition = nextHolder.getAbsoluteAdapterPosition();
                        } else {
                           nextPosition = -1;
                        }

                        // The default result is accepted only if it lies in an item with a valid
                        // position and, in a vertical grid, in the same span group as the start.
                        if (nextPosition != -1 && (grid == null || grid.getOrientation() != 1
                              || grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == grid.getSpanSizeLookup().getSpanGroupIndex(nextPosition, grid.getSpanCount()))) {
                           return next;
                        }
                     }
                  }
               }
            } else if (direction == View.FOCUS_LEFT) {
               Task boundary = this.onLeftBoundary;
               if (boundary != null) {
                  View boundaryView = (View)boundary.invoke();
                  if (boundaryView != null) {
                     return boundaryView;
                  }
               }
            }
         }
      }

      // Every case not returned above keeps focus on the current view.
      return focused;
   }

   public final Task getOnLeftBoundary() {
      return this.onLeftBoundary;
   }

   public final void setOnLeftBoundary(Task boundary) {
      this.onLeftBoundary = boundary;
   }
}
