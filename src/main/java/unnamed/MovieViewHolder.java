/*
 * Looks up the poster, title and subtitle views of an item_kids_movie cell once, at construction,
 * so each bind reuses them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/** Holder of item_kids_movie: poster, title and subtitle of a grid title. */
public final class MovieViewHolder extends ViewHolderBase {
    public final ImageView posterView;
    public final TextView titleView;
    /**
     * This view carries the rating line, which the adapter shows or hides per movie.
     */
    public final TextView subtitleView;

    public MovieViewHolder(View view) {
        super(view);
        this.posterView = view.findViewById(R.id.kids_movie_poster);
        this.titleView = view.findViewById(R.id.kids_movie_title);
        this.subtitleView = view.findViewById(R.id.kids_movie_subtitle);
    }
}
