/*
 * Reads the channel adapter from its holder when it runs, finds the current channel in the visible
 * list, scrolls there, and hands that position to the adapter to focus the row.
 */
package unnamed;

import java.util.List;

/** Posted after the picker's channel list was refilled: focuses the slot's current channel, or the first one. */
public final class ChannelScrollTask implements Runnable {
    private final ObjectHolder adapterHolder;
    private final RecyclerListView list;
    private final LiveStream current;
    private final List visible;

    public ChannelScrollTask(ObjectHolder adapterHolder, RecyclerListView list, LiveStream current, List visible) {
        this.adapterHolder = adapterHolder;
        this.list = list;
        this.current = current;
        this.visible = visible;
    }

    @Override
    public void run() {
        ChannelAdapter adapter = (ChannelAdapter) adapterHolder.value;
        // No adapter yet, or no channels, means there is no row to focus.
        if (adapter == null || visible.isEmpty()) {
            return;
        }
        // indexOf gives -1 when current is not in this list, so the first row (0) is used instead.
        int position = Math.max(visible.indexOf(current), 0);
        list.scrollToPosition(position);
        adapter.focusChannel(list, position);
    }
}
