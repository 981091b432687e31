/*
 * Binds each VodStream of a shared list into an item_kids_movie cell. onCreateViewHolder inflates
 * the cell into a MovieViewHolder, and onBindViewHolder fills its title, an optional star rating
 * and the poster, then wires focus, poster gestures and clicks. The constructor keeps the list
 * reference, not a copy, so whoever changes the list must notify the adapter afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;

import java.util.List;

/**
 * The movie grid: each VodStream of the activity's displayed list as an item_kids_movie cell
 * (poster, name, rating). The list is read live, so the activity refills it and notifies. The home's
 * kids grid uses it too: there a title opens its details.
 */
public final class MovieCategoryAdapter extends RecyclerAdapterBase {
    private final android.app.Activity activity;
    private final List items;

    public MovieCategoryAdapter(android.app.Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the shared list.
        return items.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kids_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        MovieViewHolder cell = (MovieViewHolder) holder;
        View itemView = cell.itemView;
        VodStream movie = (VodStream) items.get(position);
        cell.titleView.setText(movie.getName());
        String rating = movie.getRating();
        // The rating shows only when it is non-blank and not "0" after trimming. For example " 7.5
        // " becomes "★ 7.5", while "0" or "  " hides the line.
        boolean rated = rating != null && !rating.trim().isEmpty() && !rating.trim().equals("0");
        cell.subtitleView.setVisibility(rated ? View.VISIBLE : View.GONE);
        // The text is cleared when the line is hidden, so a recycled cell does not keep the rating
        // of its previous movie.
        cell.subtitleView.setText(rated ? "\u2605 " + rating.trim() : "");
        // Selection mirrors focus. It is set now for a cell that is already focused, and the
        // listener keeps it in step afterwards.
        cell.titleView.setSelected(itemView.hasFocus());
        itemView.setOnFocusChangeListener((view, hasFocus) -> cell.titleView.setSelected(hasFocus));
        // The same placeholder covers both loading and failure, so a missing or bad icon URL still
        // leaves a poster-shaped cell.
        com.bumptech.glide.Glide.with(itemView.getContext())
                .load(movie.getStreamIcon())
                .placeholder(R.drawable.bg_content_poster_placeholder)
                .error(R.drawable.bg_content_poster_placeholder)
                .into(cell.posterView);
        // The gesture handler gets a VOD HistoryItem built from this movie's id, name, icon,
        // extension and category.
        PosterHelper.bindPosterGesture(itemView, new HistoryItem(movie.getStreamId(), movie.getName(), movie.getStreamIcon(),
                StreamType.VOD, 0L, movie.getContainerExtension(), movie.getCategoryId(), 16), null, null, null, 28);
        itemView.setContentDescription(movie.getName());
        // Every bind replaces the listeners, so a recycled cell always acts on the movie bound to
        // it now.
        itemView.setOnClickListener(new ClickActionListener(activity, 11, movie));
    }
}
