/*
 * Feeds a RecyclerView with series items, each row using the item_kids_movie layout.
 * onCreateViewHolder inflates a row into a MovieViewHolder. onBindViewHolder fills the title, a
 * subtitle built from the release date and the poster, ties title selection to focus, and attaches
 * the poster gesture and a click action that goes to the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class KidsMovieAdapter extends RecyclerAdapterBase {

    public final SeriesCategoryActivity seriesActivity;
    /**
     * The caller's list is read directly, not copied, so the count and bound items follow that
     * list.
     */
    public final List<SeriesInfo2> items;

    public KidsMovieAdapter(SeriesCategoryActivity activity, ArrayList<SeriesInfo2> items) {
        this.seriesActivity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        View itemView = viewHolder.itemView;

        SeriesInfo2 movie = items.get(position);

        viewHolder.titleView.setText(movie.getName());

        String subtitle = FormatUtils.formatSubtitle(movie.getReleaseDate(), null);
        // A null subtitle hides the view and clears its text, so a recycled holder never shows the
        // previous item's subtitle.
        viewHolder.subtitleView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        viewHolder.subtitleView.setText(subtitle == null ? "" : subtitle);

        // The title follows the item's focus state
        viewHolder.titleView.setSelected(itemView.hasFocus());
        // A new listener replaces the old one on every bind, so a recycled view reacts only for
        // its current item.
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            viewHolder.titleView.setSelected(hasFocus);
        });

        // Glide shows the placeholder while the cover loads and the same drawable if loading
        // fails.
        com.bumptech.glide.Glide.with(itemView.getContext())
                .load(movie.getCover())
                .placeholder(R.drawable.bg_content_poster_placeholder)
                .error(R.drawable.bg_content_poster_placeholder)
                .into(viewHolder.posterView);
        PosterHelper.bindPosterGesture(itemView, new HistoryItem(movie.getSeriesId(), movie.getName(), movie.getCover(), StreamType.SERIES, 0L, null, movie.getCategoryId(), 48), null, null, null, 28);
        // The listener carries the bound item, so each click acts on the item at this position.
        itemView.setOnClickListener(new ClickActionListener(seriesActivity, 24, movie));

    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kids_movie, parent, false));
        return new MovieViewHolder(view);
    }
}
