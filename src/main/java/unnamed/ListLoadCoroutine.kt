/*
 * Builds an account's TOP list of up to ten ranked titles, answering from CinemaTopCache when it
 * holds an entry. Otherwise the CreditsRequest loads the list on the IO dispatcher. If that load
 * was rate limited and gave fewer than ten titles, up to 120 recent catalogue titles are appended,
 * minus default-locked ones. The merged list is deduplicated, cut to ten, ranked and saved back to
 * the cache. ListLoadCoroutine is the callable wrapper, and the small objects below forward to the
 * filter, mapper and title helpers.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadList(host: String, username: String, password: String, context: Context, useCache: Boolean, isLive: CreditsRequest, filter: String?, forceRefresh: Boolean): List<Instance> {
    UnitVApp.instance().cinemaTopHttpApi()
    val cacheKey = CatalogRepository.accountKey(host, username, password)
    // A cache hit returns at once, skipping the load, the fallback and the save.
    val cached = CinemaTopCache.load(context, cacheKey, useCache) as List<Instance>?
    if (cached != null) return cached
    val startedAt = SystemClock.elapsedRealtime()
    // The load fills this in, and its rateLimited flag decides below whether recent titles are
    // added.
    val loadWasRateLimited = LoadStatus()
    val list = withContext(Dispatchers.IO) {
        isLive.load(context, useCache, filter, forceRefresh, cacheKey, startedAt, loadWasRateLimited)
    }
    val fallback = if (
        !loadWasRateLimited.rateLimited ||
        list.size >= 10
    ) {
        emptyList()
    } else {
        val api = UnitVApp.instance().cinemaTopHttpApi()
        // useCache doubles as the kind switch: false takes recent movies, true takes recent
        // series.
        if (!useCache) {
            api.recentVods(cacheKey, 120, 0)
                .filter { !ContentFilter.isBlocked(it.name, it.categoryId, ContentType.VOD) }
                .map { InstanceMapper.fromVod(it) }
        } else {
            api.recentStreams(cacheKey, 120, 0)
                .filter { !ContentFilter.isBlocked(it.name, it.categoryId, ContentType.STREAM) }
                .map { InstanceMapper.fromStream(it) }
        }
    }
    val tmdbIds = list.associate { it.id to it.tmdbId }
    // A recent title that shares an id with a loaded entry takes that entry's TMDB id, so the
    // dedup below treats the two as the same title.
    val matched = fallback.map { it.copy(tmdbId = tmdbIds[it.id] ?: it.tmdbId) }
    val seen = HashSet<String>()
    // Deduplicates by TMDB id when known, otherwise by normalized title and year.
    val unique = (list + matched).filter { item ->
        val tmdbId = item.tmdbId?.takeIf { it > 0 }
        val key = if (tmdbId != null) {
            "tmdb:$tmdbId"
        } else {
            TitleNormalizer.normalize(item.title) + ":" + TitleNormalizer.year(item.title)
        }
        // add returns false for a key already seen, so later copies drop out. The loaded list
        // comes first, so its entries win over recent ones.
        seen.add(key)
    }
    // Example: 7 loaded titles plus 12 new recent titles give 19, and only the first ten are kept,
    // ranked 1 to 10.
    val safeList = unique.take(10).mapIndexed { index, item -> item.copy(rank = index + 1) }
    CinemaTopCache.save(context, cacheKey, useCache, safeList)
    return safeList
}

/** The TOP list of one kind for the account (loadList), as ResultFetcher runs it. */
class ListLoadCoroutine(
    private val host: String,
    private val username: String,
    private val password: String,
    private val context: Context,
    private val isTv: Boolean,
    private val request: CreditsRequest?,
    private val filter: String?,
    private val forceRefresh: Boolean,
) {
    /**
     * isTv goes into the useCache slot, and a null request becomes a default CreditsRequest.
     */
    suspend operator fun invoke(): List<CatalogTile> =
        loadList(host, username, password, context, isTv, request ?: CreditsRequest(), filter, forceRefresh)
}

private typealias Instance = CatalogTile

/** The account's Room catalogue, where the TOP falls back to the recent titles. */
private fun UnitVApp.cinemaTopHttpApi() = AppContainer.instance.catalogRepository()

/** The hiding rules of the home's lists: an adult title or category, a category locked by default. */
internal object ContentFilter {
    fun isHidden(name: String?, categoryId: String?, hiddenCategoryIds: Set<String>) = TitleFilter.isBlockedCategory(name, categoryId, hiddenCategoryIds)
    fun isBlocked(name: String?, categoryId: String?, type: StreamType) = LockManager.isDefaultLocked(type, categoryId, name)
}

private object ContentType {
    val VOD = StreamType.VOD
    val STREAM = StreamType.SERIES
}

private object InstanceMapper {
    fun fromVod(vod: VodStream) = CinemaBrowseView.vodToItem(vod)
    fun fromStream(series: SeriesInfo2) = CinemaBrowseView.seriesToItem(series)
}

private object TitleNormalizer {
    fun normalize(title: String) = TitleUtils.normalize(title)
    fun year(title: String) = TitleUtils.extractYear(title)
}
