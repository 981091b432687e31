package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focuses card itemIndex of row rowIndex once the row is laid out. A row or card that is not laid
 * out yet is scrolled to and tried again on the next frame, at most maxAttempts times.
 */
public final class ItemScrollTask implements Runnable {
    public final ContentListPanel panel;
    public final int rowIndex;
    public final int itemIndex;
    public final int maxAttempts;
    public final int attempt;

    public ItemScrollTask(ContentListPanel panel, int rowIndex, int itemIndex, int maxAttempts, int attempt) {
        this.panel = panel;
        this.rowIndex = rowIndex;
        this.itemIndex = itemIndex;
        this.maxAttempts = maxAttempts;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder row = panel.grid.findViewHolderForAdapterPosition(rowIndex);
        if (row instanceof ActorRowHolder) {
            tl1 cards = ((ActorRowHolder) row).rowView;
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(itemIndex);
            if (card != null && card.itemView.requestFocus()) {
                return;
            }
            cards.scrollToPosition(itemIndex);
        }
        if (attempt < maxAttempts) {
            panel.grid.post(new ItemScrollTask(panel, rowIndex, itemIndex, maxAttempts, attempt + 1));
        }
    }
}
