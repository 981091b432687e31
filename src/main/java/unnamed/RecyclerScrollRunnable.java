package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Posted after a guide list was refilled: brings its first row (the programme on air) into view. */
public final class RecyclerScrollRunnable implements Runnable {
    private final RecyclerView list;

    public RecyclerScrollRunnable(RecyclerView list, int kind) {
        this.list = list;
    }

    @Override
    public void run() {
        list.scrollToPosition(0);
    }
}
