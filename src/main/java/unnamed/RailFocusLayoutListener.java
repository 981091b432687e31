package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot layout listener of a rail's card list: the rail was scrolled to a card that was not laid
 * out yet, so after the next layout that card (position) takes the focus.
 */
public final class RailFocusLayoutListener implements View.OnLayoutChangeListener {
    public final CinemaRailView host;
    public final CategoryRowViewHolder row;
    public final int position;
    public final int kind;

    public RailFocusLayoutListener(CinemaRailView host, CategoryRowViewHolder row, int position, int kind) {
        this.host = host;
        this.row = row;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        RecyclerView.ViewHolder card = row.cardRecycler.findViewHolderForAdapterPosition(position);
        if (card != null) {
            card.itemView.requestFocus();
        }
    }
}
