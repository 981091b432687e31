package unnamed;

import android.view.View;

/**
 * Posted by the episode picker once its row is laid out: focuses the episode at index, so the
 * D-pad continues from the selected episode.
 */
public final class ScrollRunnable implements Runnable {
    public final EpisodePickerView picker;
    public final int index;
    public final int kind;

    public ScrollRunnable(EpisodePickerView picker, int index, int kind) {
        this.picker = picker;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager manager = picker.episodeRow.getLayoutManager();
        View item = manager != null ? manager.findViewByPosition(index) : null;
        if (item != null) {
            item.requestFocus();
        }
    }
}
