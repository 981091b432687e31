package unnamed;

import android.widget.TextView;

/**
 * A category row of the series screen; built like the movie screen's rows.
 */
public final class SeriesCategoryViewHolder extends MovieCategoryViewHolder {
    public SeriesCategoryViewHolder(TextView titleView) {
        super(titleView);
    }
}
