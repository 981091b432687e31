package unnamed;

import android.view.View;

/**
 * One-shot layout listener that finishes a focus move once the target row or cell is laid out:
 * kind 1 focuses a cell of the category grid, kind 2 restores the focus of a rail of the rail
 * list. Each view keeps at most one pending listener in its {@link Slot}; a newer one replaces it.
 */
public final class ScrollRunnable2 implements View.OnLayoutChangeListener {
    private final androidx.recyclerview.widget.RecyclerView view;
    private final int index;
    private final int kind;
    private final Slot slot;

    public ScrollRunnable2(androidx.recyclerview.widget.RecyclerView view, int index, int kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
        this.slot = kind == 1 ? ((CinemaCategoryGridView) view).focusRunner : ((CinemaRailView) view).focusRunner;
        slot.cancel();
        slot.current = this;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        detach();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(index);
        if (kind == 1) {
            CinemaCategoryGridView grid = (CinemaCategoryGridView) view;
            if (grid.focusPending && holder != null && holder.itemView.requestFocus()) {
                grid.focusPending = false;
            }
        } else {
            CinemaRailView rails = (CinemaRailView) view;
            Integer pending = rails.pendingIndex;
            if (pending != null && pending == index) {
                rails.pendingIndex = null;
                if (holder instanceof CategoryRowViewHolder) {
                    ((CategoryRowViewHolder) holder).restoreFocus();
                }
            }
        }
    }

    void detach() {
        view.removeOnLayoutChangeListener(this);
        if (slot.current == this) {
            slot.current = null;
        }
    }

    /** The pending focus listener of one view. */
    public static final class Slot {
        ScrollRunnable2 current;

        /** Drops the pending focus move, if any. */
        public void cancel() {
            ScrollRunnable2 pending = current;
            current = null;
            if (pending != null) {
                pending.detach();
            }
        }
    }
}
