package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;

/** A title card in an actor's movies/series row: poster, name and year or role line. */
public final class ActorViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView subtitleView;

    public ActorViewHolder(ActorDetailsActivity activity) {
        this(PosterCard.card(activity, 170));
    }

    private ActorViewHolder(LinearLayout root) {
        super(root);
        this.imageView = PosterCard.poster(root);
        this.nameView = PosterCard.line(root, 14.0f, 0xFFFFFFFF, 1);
        this.subtitleView = PosterCard.line(root, 12.0f, 0xFFB5C7D3, 1);
    }
}
