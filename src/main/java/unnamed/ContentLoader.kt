/*
 * Builds the home's recent rails and TOP 10 lists for a browse view's account, and saves the TOP
 * caches that those lists are read from. loadCatalogItems takes titles from the cached config
 * streams first, then from the repository, then from the provider. It still prefers the view's own
 * catalog items over those. loadSeriesPair and saveCinemaCaches each run two fetch jobs at once,
 * kind 0 for movies and kind 1 for series. saveCinemaCaches saves what its jobs return after
 * locked titles are removed, and SeriesFetchBlock reads those saved lists back under the same
 * account key and isTv flag.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun loadCatalogItems(
    type: SourceType,
    source: PersonSource,
    api: ApiService2,
    str1: String,
    str2: String,
    str3: String
): HeaderPair {
    val catalog = AppServices.instance().catalogRepository()

    // Movies are loaded only when the tab is not SERIES and the config has movies. The fallback
    // chain is up to 120 cached vodStreams, then a repository page of 120 from offset 0 under the
    // view's current key, then the provider's 120 newest.
    val iterable: List<CastItem> = if (type != SourceType.SERIES && AppConfig.hasMovies()) {
        val cachedMovies = ListUtils.take(AppConfig.vodStreams, 120)
        val list1 = cachedMovies.ifEmpty {
            catalog.loadMovies(source.currentKey, 120, 0)
        }
        if (list1.isNotEmpty()) list1 else api.fetchMovies(str1, str2, str3, 120)
    } else {
        emptyList()
    }

    // Mirrors the movie chain with the same three sources and the same limit of 120, but runs only
    // when the tab is not MOVIES and the config has series.
    val t: List<CreditItem> = if (type != SourceType.MOVIES && AppConfig.hasSeries()) {
        val cachedSeries = ListUtils.take(AppConfig.seriesStreams, 120)
        val list2 = cachedSeries.ifEmpty {
            catalog.loadSeries(source.currentKey, 120, 0)
        }
        if (list2.isNotEmpty()) list2 else api.fetchSeries(str1, str2, str3, 120)
    } else {
        emptyList()
    }

    val adultMovieIdsList = ListUtils.toSet(
        AppConfig.vodCategories.filter { FilterRules.isAdultName(it.categoryName) }
            .map { it.categoryId }
    )

    val adultSeriesIdsList = ListUtils.toSet(
        AppConfig.seriesCategories.filter { FilterRules.isAdultName(it.categoryName) }
            .map { it.categoryId }
    )

    // The view's own catalog items are used when there are any. Otherwise the fallback drops
    // titles that are locked by default or by a saved lock, keeps one title per streamId and maps
    // the first 30. For example, 120 titles with 10 locked and 5 duplicated leave 105, and 30 of
    // those are kept.
    val v: List<Any> = if (type != SourceType.SERIES && AppConfig.hasMovies()) {
        val moviesFromSource = source.fetchCatalogItems(false)
        moviesFromSource.ifEmpty {
            iterable.filter {
                !LockManager.isDefaultLocked(StreamType.VOD, it.categoryId, it.name) &&
                !LockManager.isLockSaved(source.context, StreamType.VOD, it.categoryId, it.name)
            }.distinctBy { it.streamId }.let { ListUtils.take(it, 30) }
                .map { PersonSource.vodToItem(it) }
        } as List<Any>
    } else {
        emptyList()
    }

    // Same fallback for series, with uniqueness keyed on seriesId.
    val list = if (type != SourceType.MOVIES && AppConfig.hasSeries()) {
        val seriesFromSource = source.fetchCatalogItems(true)
        seriesFromSource.ifEmpty {
            t.filter {
                !LockManager.isDefaultLocked(StreamType.SERIES, it.categoryId, it.name) &&
                !LockManager.isLockSaved(source.context, StreamType.SERIES, it.categoryId, it.name)
            }.distinctBy { it.seriesId }.let { ListUtils.take(it, 30) }
                .map { PersonSource.seriesToItem(it) }
        } as List<Any>
    } else {
        emptyList()
    }
    // The first list holds movies and the second holds series; a list is empty when the tab or the
    // config excludes that kind.
    return HeaderPair(v, list)
}

internal suspend fun loadSeriesPair(
    firstList: List<Any?>,
    source: PersonSource,
    str2: String,
    str3: String,
    str4: String,
    str5: String,
    secondList: List<Any?>
): HeaderPair = coroutineScope {
    // Both lists load concurrently inside coroutineScope, and the pair is built only after both
    // finish. If either job fails, the other is cancelled and the exception propagates.
    val lq = async(block = SeriesFetchBlock(firstList, source, str2, str3, str4, str5, 0))
    val u = async(block = SeriesFetchBlock(secondList, source, str2, str3, str4, str5, 1))
    HeaderPair(lq.await(), u.await())
}

internal suspend fun saveCinemaCaches(
    context: Context,
    str: String,
    str2: String,
    str3: String,
    map: Map<String, Any?>
) {
    // Nothing is saved when the config has no cinema.
    if (!AppConfig.hasCinema()) return

    val config = AppConfig.summary

    // The kind 0 and kind 1 results are concatenated in that order. Each result is cast to a
    // collection, so a result of any other type throws here.
    val combined = coroutineScope {
        val lq = async(block = ResultFetcher(config, context, str, str2, str3, map, 0))
        val u = async(block = ResultFetcher(config, context, str, str2, str3, map, 1))
        val first = lq.await() as Collection<Any?>
        ListUtils.plus(first, u.await() as Iterable<Any?>)
    }
    
    // Titles in locked categories are removed before caching, so the saved lists never contain
    // them.
    val filteredSections = AppUtils.kindFive.loadFilteredSections(context, combined)
    AppServices.instance().catalogRepository()
    val cacheKey = CatalogRepository.buildCacheKey(str, str2, str3)
    
    // The same cache key is written twice: movie tiles under isTv false and series tiles under
    // isTv true, which matches the flag SeriesFetchBlock passes to CinemaTopCache.load.
    CinemaTopCache.save(context, cacheKey, false, filteredSections.filter { it.movie != null })
    CinemaTopCache.save(context, cacheKey, true, filteredSections.filter { it.series != null })
}

/** The browse view's section, the view and its kinds of titles under the names the home's loaders use. */
typealias SourceType = NavigationSection
typealias PersonSource = CinemaBrowseView
typealias CastItem = VodStream
typealias CreditItem = SeriesInfo2
private typealias ApiService2 = CatalogRepository2
private typealias HeaderPair = Pair<List<Any?>, List<Any?>>
private typealias FilterRules = TitleFilter

internal suspend fun CinemaBrowseView.fetchCatalogItems(isSeries: Boolean) = CinemaBrowseView.fetchCatalogItems(this, isSeries)
private val CatalogTile.movie: VodStream? get() = voditem

/** The account's newest movies or series from the provider (the last fallback of the recent rails). */
private suspend fun CatalogRepository2.fetchMovies(server: String, username: String, password: String, limit: Int) = getRecentVod(server, username, password, limit)
private suspend fun CatalogRepository2.fetchSeries(server: String, username: String, password: String, limit: Int) = getRecentSeries(server, username, password, limit)

/**
 * One of the two TOP 10 lists (kind 0 movies, 1 series) of the browse view's account: the ranked
 * titles the TOP preparation saved, for the sections that show that kind, without locked titles.
 */
private class SeriesFetchBlock(
    private val recent: List<Any?>,
    private val source: CinemaBrowseView,
    private val server: String,
    private val username: String,
    private val password: String,
    private val macAddress: String,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<CatalogTile> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<CatalogTile> {
        val isTv = kind == 1
        // Kind 1 means series, shown unless the tab is MOVIES and only when series are enabled;
        // kind 0 means movies, shown unless the tab is SERIES and only when movies are enabled.
        val shown = if (isTv) source.tab != NavigationSection.MOVIES && AppConfig.seriesEnabled() else source.tab != NavigationSection.SERIES && AppConfig.moviesEnabled()
        if (!shown) return emptyList()
        @Suppress("UNCHECKED_CAST")
        val saved = CinemaTopCache.load(source.context, source.currentKey, isTv) as List<CatalogTile>? ?: return emptyList()
        // Lock filtering runs again before taking the top 10. A tile without a rank gets its
        // 1-based position, so an unranked third tile gets rank 3, while existing ranks are kept.
        return AppUtils.kindFive.loadFilteredSections(source.context, saved).take(10).mapIndexed { index, tile -> if (tile.rank == null) tile.copy(rank = index + 1) else tile }
    }
}

/** The TOP cards of the lists without the titles of locked categories (default or saved lock). */
internal fun AppUtils.loadFilteredSections(context: Context, items: List<Any?>): List<CatalogTile> =
    items.filterIsInstance<CatalogTile>().filterNot { tile ->
        val type = if (tile.serieitem != null) StreamType.SERIES else StreamType.VOD
        // A tile with a serieitem counts as SERIES and uses that item's category; otherwise it
        // counts as VOD. The category is null when the tile has neither item.
        val categoryId = tile.serieitem?.categoryId ?: tile.voditem?.categoryId
        LockManager.isDefaultLocked(type, categoryId, tile.title) || LockManager.isLockSaved(context, type, categoryId, tile.title)
    }

/** The home's TOP caches (saveCinemaCaches) for the account, with the TOP lists the caller has (rowData, by isTv). */
class ContentLoader(
    private val context: Context,
    private val host: String,
    private val username: String,
    private val password: String,
    private val rowData: Map<*, *>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * rowData is cast without checking, so its keys are assumed to be Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = saveCinemaCaches(context, host, username, password, rowData as Map<String, Any?>)
}
