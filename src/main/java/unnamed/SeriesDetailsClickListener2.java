/*
 * A click listener that calls loadSeriesInfo on the series details activity for each click, but
 * only when it was built with autoPlay true; otherwise clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.lanrivik.yorch.SeriesDetailsActivity;

public final class SeriesDetailsClickListener2 implements View.OnClickListener {
    public final boolean autoPlay;
    public final SeriesDetailsActivity activity;

    public SeriesDetailsClickListener2(boolean z, SeriesDetailsActivity seriesDetailsActivity) {
        this.autoPlay = z;
        this.activity = seriesDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = SeriesDetailsActivity.ZERO_VALUE;
        if (this.autoPlay) {
            this.activity.loadSeriesInfo();
        }
    }
}
