package unnamed;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to SeriesDetailsActivity.loadSeriesInfo (get_series_info) for series seriesId, shown
 * as name. A reply for a series no longer shown is dropped; a failed or empty one shows the retry
 * message. Otherwise the provider's info fills the texts TMDB has not filled, the TMDB details
 * load by name, and the episodes load through loadSeriesEpisodes (which plays on PLAY_NOW).
 */
public final class ComplexColor implements Callback<SeriesInfoResponse> {
    private final SeriesDetailsActivity activity;
    private final int seriesId;
    private final String name;

    public ComplexColor(SeriesDetailsActivity activity, int seriesId, String name, int kind) {
        this.activity = activity;
        this.seriesId = seriesId;
        this.name = name;
    }

    @Override
    public void onResponse(Call<SeriesInfoResponse> call, Response<SeriesInfoResponse> response) {
        if (!isCurrent()) {
            return;
        }
        SeriesInfoResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            SeriesDetailsActivity.showLoadFailure(activity);
            return;
        }
        SeriesInfo info = body.getInfo();
        if (info != null) {
            bindInfo(info);
        }
        // The episodes are prepared off the main thread and bound, unless a newer series was opened.
        CoroutineUtils.launch(Localizer.lifecycleScope(activity), null,
                (scope, continuation) -> RecentlyAddedLoader2Kt.loadSeriesEpisodes(activity, seriesId, body.getEpisodes(), continuation), 3);
    }

    @Override
    public void onFailure(Call<SeriesInfoResponse> call, Throwable t) {
        // A cancelled call was replaced by a newer request or the screen closed.
        if (!call.isCanceled() && isCurrent()) {
            SeriesDetailsActivity.showLoadFailure(activity);
        }
    }

    private boolean isCurrent() {
        return !activity.isFinishing() && !activity.isDestroyed() && activity.seriesId == seriesId;
    }

    private void bindInfo(SeriesInfo info) {
        CinemaDetailPresenter presenter = activity.getSessionStore();
        // Texts already bound from TMDB are kept.
        setIfBlank(presenter, R.id.tv_synopsis, info.getPlot());
        setIfBlank(presenter, R.id.tv_genres_list, info.getGenre());
        setIfBlank(presenter, R.id.tv_director, info.getDirector());
        String rating = FormatUtils.formatRating(info.getRating(), null);
        setIfBlank(presenter, R.id.tv_rating, rating != null ? "★ " + rating : null);
        List backdrops = info.getBackdropPath();
        String image = backdrops != null && !backdrops.isEmpty() ? (String) backdrops.get(0) : info.getCover();
        presenter.load(name, seriesId, null, null, info.getCast(), image, IntParser.parseIntOrNull(info.getTmdbId()));
    }

    private void setIfBlank(CinemaDetailPresenter presenter, int id, String text) {
        if (text != null && !StringUtils.isBlank(text) && presenter.isVisible(id)) {
            activity.<android.widget.TextView>findViewById(id).setText(text.trim());
        }
    }
}
