package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a settings list stops scrolling while it held the focus but its focused row was recycled
 * away, the first visible row takes the focus so the D-pad never loses its place.
 */
public final class ScrollResetListener extends RecyclerView.OnScrollListener {
    private final RecyclerView list;
    private boolean hadFocus;

    public ScrollResetListener(RecyclerView list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            hadFocus |= list.hasFocus();
            return;
        }
        if (hadFocus && !list.hasFocus() && list.getChildCount() > 0) {
            View first = list.getChildAt(0);
            first.requestFocus();
        }
        hadFocus = false;
    }
}
