package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the index of an item that changed in a list host.
 * It is a RecyclerView scroll listener: each scroll step reports its vertical delta.
 */
public abstract class ItemListener extends RecyclerView.OnScrollListener {
    public abstract void onItemChanged(RecyclerView listView, int index);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onItemChanged(recyclerView, dy);
    }
}
