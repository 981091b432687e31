package unnamed;

import android.widget.TextView;

/** A movie category row: the row is a single TextView (built by SeriesAdapter). */
public final class MovieCategoryViewHolder extends ViewHolderBase {
    public final TextView titleView;

    public MovieCategoryViewHolder(TextView view) {
        super(view);
        this.titleView = view;
    }
}
