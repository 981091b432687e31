package unnamed;

import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;

/**
 * Series details functions by kind: 0 its detail presenter (series mode), 1 and 2 the season and
 * episode list pagers, 3 refreshes Continue watching, 4 closes the screen when the locked
 * category is not opened.
 */
public final class SeriesDetailsAction implements Task {
    private final SeriesDetailsActivity activity;
    private final int kind;

    public SeriesDetailsAction(SeriesDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new CinemaDetailPresenter(activity, true);
            case 1:
                return new Pager(activity.rvSeasons);
            case 2:
                return new Pager(activity.rvEpisodes);
            case 3:
                activity.updateContinueWatching();
                return Unit.INSTANCE;
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
