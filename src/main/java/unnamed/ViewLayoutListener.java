package unnamed;

import android.view.View;

/**
 * One-shot layout listener of a rail that got new cards while it is the pending rail: once the
 * cards are laid out the rail restores its focus (saved card, or the empty label).
 */
public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CategoryRowViewHolder row;

    public ViewLayoutListener(int kind, CategoryRowViewHolder row) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        row.restoreFocus();
    }
}
