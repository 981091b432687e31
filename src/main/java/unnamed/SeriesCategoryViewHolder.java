package unnamed;

import android.widget.TextView;

/** A series category row: the row is a single TextView (built by SeriesAdapter). */
public final class SeriesCategoryViewHolder extends ViewHolderBase {
    public final TextView titleView;

    public SeriesCategoryViewHolder(TextView view) {
        super(view);
        this.titleView = view;
    }
}
