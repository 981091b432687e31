/*
 * Runnable that requests focus for the item view at a stored list position. It looks up the holder
 * through D and does nothing when either the holder or its item view is null.
 */
package unnamed;

import android.view.View;

public final class FocusRequestRunnable implements Runnable {
    /**
     * Both values run the same steps, so kind does not change behaviour.
     */
    public final int kind;
    public final RecyclerListView host;
    /**
     * Position handed to D when the runnable runs, not when it is created.
     */
    public final int position;

    public FocusRequestRunnable(RecyclerListView recyclerView, int i, int i2) {
        this.kind = i2;
        this.host = recyclerView;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.position;
        RecyclerListView recyclerView = this.host;
        // The two branches are identical; any kind value gives the same lookup and focus request.
        switch (i) {
            case 0:
                ViewHolderBase holder = recyclerView.D(i2);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            default:
                ViewHolderBase holder2 = recyclerView.D(i2);
                if (holder2 != null) {
                    View view2 = holder2.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
