package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll of the rail list to a selected rail: the rail ends aligned with the top of the
 * list, at an even pace (50 ms per inch) so a D-pad move stays readable.
 */
public final class RailSmoothScroller extends LinearSmoothScroller {
    private final CinemaRailView railView;

    public RailSmoothScroller(CinemaRailView railView, Context context) {
        super(context);
        this.railView = railView;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 50f / displayMetrics.densityDpi;
    }
}
