package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lanrivik.yorch.TvPlayerActivity;

/** Key listener of the live player's channel search field: Down closes the keyboard and enters the list. */
public final class KeyListenerAdapter implements View.OnKeyListener {
    private final TvPlayerActivity activity;

    public KeyListenerAdapter(int kind, TvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        activity.hideKeyboard();
        View channels = activity.rvChannels;
        if (channels == null || channels.getVisibility() != View.VISIBLE) {
            return false;
        }
        channels.requestFocus();
        return true;
    }
}
