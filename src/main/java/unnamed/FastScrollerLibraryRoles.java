package unnamed;

import java.util.ArrayList;

/**
 * The library role R8 merged into FastScroller, moved out of it verbatim: recyclerview
 * FastScroller.attachToRecyclerView, which its constructor ran to register the scroller in
 * RecyclerView's private item-decoration, touch-listener and scroll-listener lists. The served
 * recyclerview library runs its own copy of this code (it creates its FastScroller itself) and no app
 * call site constructs FastScroller. This file stays out of the build (pom.xml exclude list) because
 * it reaches RecyclerView's private internals.
 */
public final class FastScrollerLibraryRoles {
    public tl1 recyclerView;
    public final TaskRunnable hideRunnable = new TaskRunnable(7, this);

    public FastScrollerLibraryRoles(tl1 recyclerView) {
        final ScrollDispatcher scrollDispatcher = new ScrollDispatcher(1, this);
        tl1 recyclerView2 = this.recyclerView;
        // The field starts null, so a null recyclerView returns here and nothing gets attached.
        if (recyclerView2 == recyclerView) {
            return;
        }
        if (recyclerView2 != null) {
            ArrayList itemDecorations = recyclerView2.x;
            cl1 layoutManager = recyclerView2.v;
            if (layoutManager != null) {
                layoutManager.c("Cannot remove item decoration during a scroll  or layout");
            }
            itemDecorations.remove(this);
            if (itemDecorations.isEmpty()) {
                recyclerView2.setWillNotDraw(recyclerView2.getOverScrollMode() == 2);
            }
            recyclerView2.M();
            recyclerView2.requestLayout();
            tl1 recyclerView3 = this.recyclerView;
            recyclerView3.y.remove(this);
            if (recyclerView3.z == this) {
                recyclerView3.z = null;
            }
            ArrayList arrayList = this.recyclerView.q0;
            if (arrayList != null) {
                arrayList.remove(scrollDispatcher);
            }
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        this.recyclerView = recyclerView;
        ArrayList itemDecorations2 = recyclerView.x;
        cl1 layoutManager2 = recyclerView.v;
        if (layoutManager2 != null) {
            layoutManager2.c("Cannot add item decoration during a scroll  or layout");
        }
        // A view with no decorations may have drawing turned off, so turn it on before the first
        // one is added.
        if (itemDecorations2.isEmpty()) {
            recyclerView.setWillNotDraw(false);
        }
        itemDecorations2.add(this);
        recyclerView.M();
        recyclerView.requestLayout();
        this.recyclerView.y.add(this);
        tl1 recyclerView4 = this.recyclerView;
        ArrayList arrayList2 = recyclerView4.q0;
        // The list is created lazily, so make it before adding the dispatcher.
        if (arrayList2 == null) {
            arrayList2 = new ArrayList();
            recyclerView4.q0 = arrayList2;
        }
        arrayList2.add(scrollDispatcher);
    }
}
