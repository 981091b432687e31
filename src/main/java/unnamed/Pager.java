package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * D-pad movement in a list or grid that keeps up with fast key repeats: the target item is
 * scrolled into view and focused on the next animation frames (AnimationFrameRunnable) until its
 * view exists. page counts the loaded pages of a paged grid.
 */
public final class Pager {
    private static final int FRAME_ATTEMPTS = 12;

    public final RecyclerView view;
    public final View targetView;
    public int position;
    public int current;
    public int page;
    private AnimationFrameRunnable pending;

    public Pager(RecyclerView view) {
        this.view = view;
        this.targetView = view;
    }

    /** Up and down move by step items (a grid row); other keys are left to the caller. */
    public boolean move(int keyCode, int position, int step) {
        int target;
        if (keyCode == 19) {
            target = position - step;
        } else if (keyCode == 20) {
            target = position + step;
        } else {
            return false;
        }
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (target < 0 || adapter == null || target >= adapter.getItemCount()) return false;
        scrollTo(target);
        return true;
    }

    /** Scrolls to the item and focuses it once its view is laid out. */
    public void scrollTo(int index) {
        stop();
        current = index;
        position = index;
        view.scrollToPosition(index);
        if (!tryScroll(index, this, 0)) {
            Counter attempts = new Counter();
            attempts.value = FRAME_ATTEMPTS;
            pending = new AnimationFrameRunnable(attempts, this, index, 0);
            targetView.postOnAnimation(pending);
        }
    }

    /** Scrolls without moving the focus. */
    public void scrollToPosition(int index) {
        position = index;
        current = index;
        view.scrollToPosition(index);
    }

    /** Focuses the item at position (or its child viewId when not 0); false while it has no view yet. */
    public static boolean tryScroll(int position, Pager pager, int viewId) {
        RecyclerView.ViewHolder holder = pager.view.findViewHolderForAdapterPosition(position);
        if (holder == null) return false;
        View target = viewId != 0 ? holder.itemView.findViewById(viewId) : null;
        return (target != null ? target : holder.itemView).requestFocus();
    }

    public void stop() {
        if (pending != null) targetView.removeCallbacks(pending);
        pending = null;
        view.stopScroll();
    }

    /** Forgets the pending focus and returns to the first item position. */
    public void reset() {
        stop();
        position = 0;
    }
}
