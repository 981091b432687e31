package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.ActorDetailsActivity;

/**
 * One-shot layout listener of the actor page: once the row (given, or found at position in the
 * page list) is laid out, it takes the focus it remembers.
 */
public final class RowLayoutListener implements View.OnLayoutChangeListener {
    private final ActorDetailsActivity activity;
    private final ActorRowViewHolder row;
    private final int position;

    public RowLayoutListener(int kind, ActorRowViewHolder row) {
        this.activity = row.activity;
        this.row = row;
        this.position = row.rowIndex;
    }

    public RowLayoutListener(ActorDetailsActivity activity, int position, int kind) {
        this.activity = activity;
        this.row = null;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ActorRowViewHolder target = row;
        if (target == null && activity.list != null) {
            RecyclerView.ViewHolder holder = activity.list.findViewHolderForAdapterPosition(position);
            target = holder instanceof ActorRowViewHolder ? (ActorRowViewHolder) holder : null;
        }
        if (target != null) {
            target.requestRowFocus();
        }
    }
}
