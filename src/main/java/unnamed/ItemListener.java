package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that hands each scroll step's vertical delta to onItemChanged.
 */
public abstract class ItemListener extends RecyclerView.OnScrollListener {
    public abstract void onItemChanged(RecyclerView listView, int index);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onItemChanged(recyclerView, dy);
    }
}
