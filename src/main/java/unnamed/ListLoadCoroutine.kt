package unnamed

import android.content.Context
import android.os.SystemClock
import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadList(host: String, username: String, password: String, context: Context, useCache: Boolean, isLive: CreditsRequest, filter: String?, forceRefresh: Boolean): List<Instance> {
    UnitVApp.instance().cinemaTopHttpApi()
    val cacheKey = CatalogRepository.accountKey(host, username, password)
    val cached = CinemaTopCache.read(context, cacheKey, useCache)
    // A cache hit returns at once, with no load and no cache rewrite.
    if (cached != null) return cached
    val startedAt = SystemClock.elapsedRealtime()
    val loadWasRateLimited = LoadStatus()
    val list = withContext(Dispatchers.IO) {
        isLive.load(context, useCache, filter, forceRefresh, cacheKey, startedAt, loadWasRateLimited)
    }
    // Fallback is fetched only when the load was rate limited and gave fewer than 10 items.
    val fallback = if (
        !loadWasRateLimited.rateLimited ||
        list.size >= 10
    ) {
        emptyList()
    } else {
        val api = UnitVApp.instance().cinemaTopHttpApi()
        // useCache false fetches recent VODs, true fetches recent streams; blocked entries are
        // dropped.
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
    // A fallback item takes the primary item's TMDB id for the same id, if that id is non-null.
    val matched = fallback.map { it.copy(tmdbId = tmdbIds[it.id] ?: it.tmdbId) }
    val seen = HashSet<String>()
    // Deduplicates by TMDB id when known, otherwise by normalized title and year.
    val unique = (list + matched).filter { item ->
        val tmdbId = item.tmdbId?.takeIf { it > 0 }
        val key = if (tmdbId != null) {
            "tmdb:$tmdbId"
        } else {
            TitleNormalizer.normalize(item.name) + ":" + TitleNormalizer.year(item.name)
        }
        seen.add(key)
    }
    // Keeps at most 10 with 1-based positions, e.g. 14 unique items give positions 1 to 10.
    val safeList = unique.take(10).mapIndexed { index, item -> item.copy(position = index + 1) }
    CinemaTopCache.write(context, cacheKey, useCache, safeList)
    return safeList
}
