package unnamed

import com.lanrivik.yorch.MovieCategoryActivity
import com.lanrivik.yorch.SeriesCategoryActivity
import com.lanrivik.yorch.SeriesDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The browsers' "recently added" job: kind 0 fills the movie screen (recentlyAddedMovies), kind 1
 * the series screen (recentlyAddedSeries), each under the request id it was started with. With no
 * list given, the loaded catalogue is used.
 */
class RecentlyAddedLoader(
    private val activity: ViewContext,
    private val requestId: Int,
    private val items: List<*>?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: ViewContext, requestId: Int, items: List<*>?, kind: Int) : this(activity, requestId, items, null, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            recentlyAddedMovies(activity as MovieCategoryActivity, (items ?: emptyList<VodStream>()) as List<VodStream>, requestId)
        } else {
            recentlyAddedSeries(activity as SeriesCategoryActivity, (items ?: emptyList<SeriesInfo2>()) as List<SeriesInfo2>, requestId)
        }
    }
}

/**
 * How many titles "recently added" shows: the first commit caps the entry's count at 30
 * (MovieCategoryActivity.getCategoryCount, SeriesCategoryActivity.countForCategory).
 */
internal const val DEFAULT_INDEX = 30

/** A dated title of the "recently added" list, with its place in the source list. */
internal class RecentlyAddedItem<T>(val time: Long, val item: T, val order: Int)

/** When a movie was added (the key of the RECENTLY_ADDED sort), or null when undated. */
internal fun VodStream.getReleasedAt(): Long? = added?.trim()?.toLongOrNull()

/** When a series was last updated (the key of the RECENTLY_ADDED sort), or null when undated. */
internal fun SeriesInfo2.getReleasedAt(): Long? = lastModified?.trim()?.toLongOrNull()

/** The episodes of a get_series_info reply, grouped by season, with their history references. */
internal class PreparedEpisodes(
    val episodesBySeason: Map<String, List<EpisodeItem>>,
    val episodeItems: List<EpisodeItem>,
    val episodeRefs: List<EpisodeRef>,
)

/** Groups the reply's episodes by season: sorted, trimmed keys (" 1" and "1" are one season). */
internal fun prepareEpisodes(activity: SeriesDetailsActivity, episodes: Map<String, List<EpisodeItem>>?): PreparedEpisodes {
    val bySeason = LinkedHashMap<String, List<EpisodeItem>>()
    if (episodes != null) {
        for (season in SeriesDetailsActivity.sortSeasonKeys(episodes.keys)) {
            val list = episodes.filterKeys { it != null && it.trim() == season }.values.filterNotNull().flatten()
            if (list.isNotEmpty()) bySeason[season] = list
        }
    }
    val items = ArrayList<EpisodeItem>()
    val refs = ArrayList<EpisodeRef>()
    for ((key, list) in bySeason) {
        val keyNumber = IntParser.parseIntOrNull(key)
        for (item in list) {
            items.add(item)
            refs.add(EpisodeRef(item.id, item.season ?: keyNumber ?: 0, item.episodeNum ?: 0))
        }
    }
    return PreparedEpisodes(bySeason, items, refs)
}
