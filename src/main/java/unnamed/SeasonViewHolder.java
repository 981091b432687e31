package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A channel/category row built in code by SeriesAdapter: icon, title and detail line. */
public final class SeasonViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView detailView;

    public SeasonViewHolder(View root, ImageView imageView, TextView titleView, TextView detailView) {
        super(root);
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView = detailView;
    }
}
