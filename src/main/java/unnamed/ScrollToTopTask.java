package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** After a grid got new items: puts its first item at the top, offset pixels from the edge. */
public final class ScrollToTopTask implements Runnable {
    public final RecyclerView grid;
    public final int offset;

    public ScrollToTopTask(RecyclerView grid, int offset) {
        this.grid = grid;
        this.offset = offset;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager layoutManager = grid.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, offset);
        } else {
            grid.scrollToPosition(0);
        }
    }
}
