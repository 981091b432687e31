/*
 * Asks the item view's parents to scroll so the whole view is on screen, using a rectangle that
 * covers the view in its own coordinates; true requests an immediate scroll rather than a smooth
 * one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ScrollToViewRunnable implements Runnable {
    public final int mode;
    public final SavedAccountViewHolder2 host;

    public ScrollToViewRunnable(SavedAccountViewHolder2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ViewHolderBase host = this.host;
        // Every mode value runs the same request.
        switch (mode) {
            case 0:
                View view = host.itemView;
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return;
            case 1:
                View view2 = host.itemView;
                view2.requestRectangleOnScreen(new Rect(0, 0, view2.getWidth(), view2.getHeight()), true);
                return;
            default:
                View view3 = host.itemView;
                view3.requestRectangleOnScreen(new Rect(0, 0, view3.getWidth(), view3.getHeight()), true);
                return;
        }
    }
}
