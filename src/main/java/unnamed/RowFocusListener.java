package unnamed;

import android.view.View;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

/**
 * Focus bookkeeping of the actor rows and the season list. As a focus listener: an actor card
 * records its row as the focused one and its position as the row's saved position; a season row
 * becomes the season pager's current row. As a layout listener (actor row scrolled to a saved
 * position): after the next layout the card at that position takes focus and the listener is removed.
 */
public final class RowFocusListener implements View.OnFocusChangeListener, View.OnLayoutChangeListener {
    private final Object host;
    private final ActorRowViewHolder row;
    private final int position;
    private final String season;

    public RowFocusListener(ActorDetailsActivity activity, ActorRowViewHolder row, int position) {
        this(activity, row, position, null);
    }

    /** The layout form: the row's card at position is focused once laid out. */
    public RowFocusListener(ActorDetailsActivity activity, ActorRowViewHolder row, int position, int kind) {
        this(activity, row, position, null);
    }

    public RowFocusListener(SeriesDetailsActivity activity, int position, String season) {
        this(activity, null, position, season);
    }

    private RowFocusListener(Object host, ActorRowViewHolder row, int position, String season) {
        this.host = host;
        this.row = row;
        this.position = position;
        this.season = season;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (host instanceof SeriesDetailsActivity) {
            Pager seasons = ((SeriesDetailsActivity) host).getSeasonScroll();
            seasons.current = position;
            seasons.position = position;
            return;
        }
        ActorDetailsActivity activity = (ActorDetailsActivity) host;
        activity.focusedIndex = row.rowIndex;
        activity.biographyCache.put(row.rowIndex, position);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = row.rowView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
