package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot listener of the category menu list: after the next layout it focuses row index,
 * provided the menu is still open and no other open or close came since (token).
 */
public final class FocusOnLayoutChange implements View.OnLayoutChangeListener {
    private final CinemaBrowseView browse;
    private final int token;
    private final int index;

    public FocusOnLayoutChange(CinemaBrowseView browse, int token, int index) {
        this.browse = browse;
        this.token = token;
        this.index = index;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        if (token != browse.getTransitionToken() || !browse.getMenuOpen()) {
            return;
        }
        RecyclerView.ViewHolder holder = browse.getCategoryList().findViewHolderForAdapterPosition(index);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
