package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Keys on a channel row. A short confirm press plays the channel (onChannelClick); holding it
 * toggles the favourite once the long-press time has passed (DeferredTask kind 0). Left runs
 * onItemSelected (back to the categories), right onAttach (over to the player), when given.
 */
public final class ChannelKeyListener implements View.OnKeyListener {
    private final SelectionControl holder;
    private final ChannelAdapter adapter;
    private final LiveStream stream;

    public ChannelKeyListener(SelectionControl holder, ChannelAdapter adapter, LiveStream stream, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.stream = stream;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (down) {
                if (event.getRepeatCount() == 0) {
                    holder.onFocusLost();
                    holder.ready = true;
                    holder.holdTask = new DeferredTask(holder, view, adapter, stream, 0);
                    view.postDelayed(holder.holdTask, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            }
            boolean toggled = holder.pending;
            holder.onFocusLost();
            if (!toggled && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) adapter.onChannelClick.invoke(stream);
            return true;
        }
        if (!down) return false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && adapter.onItemSelected != null) {
            adapter.onItemSelected.invoke();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapter.onAttach != null) {
            adapter.onAttach.invoke();
            return true;
        }
        return false;
    }
}
