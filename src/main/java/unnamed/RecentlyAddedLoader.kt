package unnamed

import com.lanrivik.yorch.MovieCategoryActivity
import com.lanrivik.yorch.SeriesCategoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Builds the "recently added" grid: the newest 30 titles of the given list, or of the whole local
 * catalogue when none is given, without the screen's adult (locked by default) categories. Kind 0
 * fills the movie screen, kind 1 the series screen, each under the request id it was started with.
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
            val source = ((items ?: AppConfig.vodStreams) as List<VodStream>).filter { it.categoryId?.trim() !in (activity as MovieCategoryActivity).nonEmptyCategoryIds }
            val newest = withContext(Dispatchers.Default) { TimestampUtils.sortVod(source, SortOrder.RECENTLY_ADDED).take(LIMIT) }
            (activity as MovieCategoryActivity).applyMovies(RECENT_ID, newest, requestId)
        } else {
            val source = ((items ?: AppConfig.seriesStreams) as List<SeriesInfo2>).filter { it.categoryId?.trim() !in (activity as SeriesCategoryActivity).nonEmptyCategoryIds }
            val newest = withContext(Dispatchers.Default) { TimestampUtils.sortSeries(source, SortOrder.RECENTLY_ADDED).take(LIMIT) }
            (activity as SeriesCategoryActivity).applyLoadedSeries(RECENT_ID, newest, requestId)
        }
    }

    private companion object {
        const val LIMIT = 30
        const val RECENT_ID = "__recently_added__"
    }
}
