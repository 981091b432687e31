package unnamed;

import android.view.View;

/** A long press on a channel row adds it to or removes it from the favourites. */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    private final SelectionControl holder;
    private final ChannelAdapter adapter;
    private final LiveStream stream;

    public ChannelLongClickListener(SelectionControl holder, ChannelAdapter adapter, LiveStream stream) {
        this.holder = holder;
        this.adapter = adapter;
        this.stream = stream;
    }

    @Override
    public boolean onLongClick(View view) {
        return adapter.toggleFavorite(holder, stream);
    }
}
