/*
 * Callback for the series details screen. Mode 0 plays the episode it receives, and any other mode
 * shows the season named by the string it receives, then schedules a follow-up on the episode
 * list.
 */
package unnamed;

import android.view.View;

import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailsHandler implements qg0 {
    public final int mode;
    public final SeriesDetailsActivity activity;

    public SeriesDetailsHandler(SeriesDetailsActivity seriesDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = seriesDetailsActivity;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.mode) {
            case 0:
                EpisodeItem episodeItem = (EpisodeItem) obj;
                int seriesFlag = SeriesDetailsActivity.ZERO_VALUE;
                // getClass() throws NullPointerException on a null argument before the activity is
                // touched.
                episodeItem.getClass();
                this.activity.playEpisode(episodeItem);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                int seasonFlag = SeriesDetailsActivity.ZERO_VALUE;
                str.getClass();
                SeriesDetailsActivity seriesDetailsActivity = this.activity;
                seriesDetailsActivity.showSeason(str);
                // If rvEpisodes is still null, Kotlin's uninitialized-property exception is
                // thrown. Otherwise SeriesDetailsRunnable mode 5 is posted, so it runs after the
                // season is shown.
                View recyclerView = seriesDetailsActivity.rvEpisodes;
                if (recyclerView != null) {
                    recyclerView.post(new SeriesDetailsRunnable(seriesDetailsActivity, 5));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvEpisodes");
                throw null;
        }
    }
}
