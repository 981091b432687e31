package unnamed;

import android.view.View;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to SeriesDetailsActivity.loadSeriesInfo (get_series_info) for series seriesId, shown
 * as name. A reply for a series no longer shown is dropped; a failed or empty one shows the retry
 * message. Otherwise the provider's info fills the texts TMDB has not filled, the TMDB details
 * load by name, and the episodes are grouped by season (sorted, trimmed keys) into the lists.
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
        bindEpisodes(body.getEpisodes());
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

    private void bindEpisodes(Map<String, List<EpisodeItem>> episodes) {
        LinkedHashMap<String, List<EpisodeItem>> bySeason = new LinkedHashMap<>();
        if (episodes != null) {
            // " 1" and "1" are one season: their lists are joined under the trimmed key.
            for (String season : SeriesDetailsActivity.sortSeasonKeys(episodes.keySet())) {
                ArrayList<EpisodeItem> list = new ArrayList<>();
                for (Map.Entry<String, List<EpisodeItem>> entry : episodes.entrySet()) {
                    if (entry.getKey() != null && entry.getKey().trim().equals(season) && entry.getValue() != null) {
                        list.addAll(entry.getValue());
                    }
                }
                if (!list.isEmpty()) {
                    bySeason.put(season, list);
                }
            }
        }
        ArrayList<EpisodeItem> items = new ArrayList<>();
        ArrayList<EpisodeRef> refs = new ArrayList<>();
        for (Map.Entry<String, List<EpisodeItem>> entry : bySeason.entrySet()) {
            Integer keyNumber = IntParser.parseIntOrNull(entry.getKey());
            for (EpisodeItem item : entry.getValue()) {
                items.add(item);
                Integer season = item.getSeason() != null ? item.getSeason() : keyNumber;
                Integer number = item.getEpisodeNum();
                refs.add(new EpisodeRef(item.getId(), season != null ? season : 0, number != null ? number : 0));
            }
        }
        activity.episodesBySeason = bySeason;
        activity.episodeItems = items;
        activity.episodeRefs = refs;
        ArrayList<String> seasons = activity.seasonKeys;
        seasons.clear();
        seasons.addAll(bySeason.keySet());
        activity.tvSeasonCount.setText(AppLocale.language.equals("en")
                ? seasons.size() + " seasons · " + items.size() + " episodes"
                : seasons.size() + " temporadas · " + items.size() + " episodios");
        activity.showEmptyMessage(AppLocale.language.equals("en") ? "No episodes available" : "No hay episodios disponibles", false);
        activity.findViewById(R.id.cinema_episode_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        SeriesDetailsActivity.bindSeasonAdapter(activity);
        if (!seasons.isEmpty()) {
            activity.showSeason(seasons.get(0));
        }
        activity.updateContinueWatching();
        activity.updateNextButton();
    }
}
