package unnamed;

import android.widget.TextView;

/**
 * A category row of the movie screen: the row is the title text itself.
 */
public class MovieCategoryViewHolder extends ViewHolderBase {
    public final TextView titleView;

    public MovieCategoryViewHolder(TextView titleView) {
        super(titleView);
        this.titleView = titleView;
    }
}
