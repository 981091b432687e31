package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title card of the detail screen's related-titles row: poster and name. */
public final class EpisodeViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView titleView;

    public EpisodeViewHolder(CinemaDetailPresenter presenter) {
        this(PosterCard.card(presenter.activity, 150));
    }

    private EpisodeViewHolder(LinearLayout root) {
        super(root);
        this.imageView = PosterCard.poster(root);
        this.titleView = PosterCard.line(root, 13.0f, 0xFFFFFFFF, 2);
    }
}
