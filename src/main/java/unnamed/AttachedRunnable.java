package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Posted when a settings list is attached: unless one of its rows already has focus, it starts at the top. */
public final class AttachedRunnable implements Runnable {
    private final RecyclerView list;

    public AttachedRunnable(RecyclerView list, int kind) {
        this.list = list;
    }

    @Override
    public void run() {
        if (!list.hasFocus()) {
            list.scrollToPosition(0);
        }
    }
}
