package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A list row built by the adapter: an icon, a title and a detail line.
 */
public final class SeasonViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView detailView;

    public SeasonViewHolder(View row, ImageView imageView, TextView titleView, TextView detailView) {
        super(row);
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView = detailView;
    }
}
