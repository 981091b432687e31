/*
 * Base class for a menu popup backed by a list, which also acts as that list's item click
 * listener. A click unwraps the list adapter to the b41 that holds the menu and passes the chosen
 * MenuItem to it. The class answers false to d and f and ignores i, while subclasses supply the
 * popup settings through the abstract setters. The static m helper measures item views to size
 * such a popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class n41 implements iu1, v41, AdapterView.OnItemClickListener {

   public Rect i;

   // Widest measured item, capped at maxWidth; item views are reused while the view type stays the same.
   public static int m(ListAdapter adapter, Context context, int maxWidth) {
      // Both specs are UNSPECIFIED, so each item reports its natural size.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      FrameLayout recycledContainer = null;
      View recycledView = null;
      int widestSeen = 0;
      int lastType = 0;

      // An empty adapter skips the loop and returns 0.
      for (int i = 0; i < count; i++) {
         int type = adapter.getItemViewType(i);
         if (type != lastType) {
            recycledView = null;
            lastType = type;
         }
         // One FrameLayout is created lazily and only serves as the parent argument to getView.
         if (recycledContainer == null) {
            recycledContainer = new FrameLayout(context);
         }
         recycledView = adapter.getView(i, recycledView, recycledContainer);
         recycledView.measure(widthSpec, heightSpec);
         int w = recycledView.getMeasuredWidth();
         // Stops as soon as any item reaches the cap; e.g. a 300 px item with maxWidth 280 returns
         // 280 without measuring the rest.
         if (w >= maxWidth) return maxWidth;
         if (w > widestSeen) widestSeen = w;
      }
      return widestSeen;
   }

   @Override
   public final boolean d(i41 i) {
      return false;
   }

   @Override
   public final boolean f(i41 i) {
      return false;
   }

   @Override
   public final void i(Context context, e41 menuBuilder) {
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Adapter adapter = (ListAdapter) parent.getAdapter();
      b41 innerAdapter;
      // Header wrapping is removed to reach the b41 holding the menu. The item is still read from
      // the outer adapter, so position counts header rows.
      if (adapter instanceof HeaderViewListAdapter) {
         innerAdapter = (b41) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
      } else {
         innerAdapter = (b41) adapter;
      }
      b41 menuAdapter = innerAdapter;

      MenuItem selected = (MenuItem) adapter.getItem(position);
      // The last argument is 4 when this presenter is an sh and 0 otherwise.
      menuAdapter.a.q(selected, this, !(this instanceof sh) ? 0 : 4);
   }

   public abstract void l(e41 menuBuilder);

   public abstract void n(View view);

   public abstract void o(boolean z);

   public abstract void p(int i);

   public abstract void q(int i);

   public abstract void r(PopupWindow.OnDismissListener onDismissListener);

   public abstract void s(boolean z);

   public abstract void t(int i);
}
