/*
 * Builds the recently added lists for the movie and series category screens, and loads a series'
 * episodes into its details screen. The list builders fall back to the AppConfig catalog when
 * given an empty list, sort off the main thread, and pass the result to the activity with the
 * request id. Episode loading prepares data on Dispatchers.Default and fills the activity's fields
 * only if the request is still current. Cancellation is rethrown, and other exceptions are logged
 * and shown as a load failure.
 */
package unnamed

import android.view.View
import com.lanrivik.yorch.MovieCategoryActivity
import com.lanrivik.yorch.R
import com.lanrivik.yorch.SeriesCategoryActivity
import com.lanrivik.yorch.SeriesDetailsActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recentlyAddedMovies(
    activity: MovieCategoryActivity,
    movies: List<VodStream>,
    requestId: Int,
) {
    val source = movies.ifEmpty { AppConfig.vodStreams }
    val displayed = withContext(Dispatchers.Default) {
        // Items without a release time are dropped, and the rest are sorted newest first. Equal
        // times keep input order through the index, so items at positions 3 and 7 come out 3 then
        // 7.
        source.asSequence()
            .mapIndexedNotNull { index, movie ->
                movie.getReleasedAt()?.let { RecentlyAddedItem(it, movie, index) }
            }
            .sortedWith(compareByDescending<RecentlyAddedItem<*>> { it.time }.thenBy { it.order })
            .take(DEFAULT_INDEX)
            .map { it.item }
            .toList()
            .ifEmpty { source.take(DEFAULT_INDEX) }
    }
    activity.applyMovies("__recently_added__", displayed, requestId)
}

internal suspend fun recentlyAddedSeries(
    activity: SeriesCategoryActivity,
    series: List<SeriesInfo2>,
    requestId: Int,
) {
    val source = series.ifEmpty { AppConfig.seriesStreams }
    val displayed = withContext(Dispatchers.Default) {
        // Same ranking and fallback as for movies.
        source.asSequence()
            .mapIndexedNotNull { index, item ->
                item.getReleasedAt()?.let { RecentlyAddedItem(it, item, index) }
            }
            .sortedWith(compareByDescending<RecentlyAddedItem<*>> { it.time }.thenBy { it.order })
            .take(DEFAULT_INDEX)
            .map { it.item }
            .toList()
            .ifEmpty { source.take(DEFAULT_INDEX) }
    }
    activity.applyLoadedSeries("__recently_added__", displayed, requestId)
}

internal suspend fun loadSeriesEpisodes(
    activity: SeriesDetailsActivity,
    requestId: Int,
    responses: Map<String, List<EpisodeItem>>?,
) {
    // This is the activity's own list, so clearing and refilling it below updates the activity
    // directly.
    val seasons = activity.seasonKeys
    val prepared = try {
        withContext(Dispatchers.Default) {
            prepareEpisodes(activity, responses)
        }
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Exception) {
        android.util.Log.w("SeriesDetails", "Unable to prepare episodes", throwable)
        SeriesDetailsActivity.showLoadFailure(activity)
        return
    }
    try {
    // A newer request has superseded this one
    if (requestId != activity.seriesId) return

    activity.episodesBySeason = prepared.episodesBySeason
    activity.episodeItems = prepared.episodeItems
    activity.episodeRefs = prepared.episodeRefs

    seasons.clear()
    // This reads the map assigned just above, so the field assignments must come first.
    seasons.addAll(activity.episodesBySeason.keys)

    activity.tvSeasonCount.text = if (AppLocale.language == "en")
        "${seasons.size} seasons · ${activity.episodeItems.size} episodes"
    else
        "${seasons.size} temporadas · ${activity.episodeItems.size} episodios"
    activity.showEmptyMessage(
        if (AppLocale.language == "en") "No episodes available" else "No hay episodios disponibles",
        false,
    )
    // The empty placeholder shows only when there are no episodes at all.
    activity.findViewById<View>(R.id.cinema_episode_empty).visibility =
        if (activity.episodeItems.isEmpty()) View.VISIBLE else View.GONE

    SeriesDetailsActivity.bindSeasonAdapter(activity)
    if (seasons.isNotEmpty()) {
        activity.showSeason(seasons[0])
    }

    activity.updateContinueWatching()
    activity.updateNextButton()

    if (activity.episodeItems.isNotEmpty() && activity.intent.getBooleanExtra("PLAY_NOW", false)) {
        // The extra is removed before playback so a later reload does not start playing again.
        activity.intent.removeExtra("PLAY_NOW")
        activity.resumePlayback()
    }
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Exception) {
        android.util.Log.w("SeriesDetails", "Unable to prepare episodes", throwable)
        SeriesDetailsActivity.showLoadFailure(activity)
    }
}
