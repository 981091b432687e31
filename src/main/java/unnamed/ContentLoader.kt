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

    // Movies are loaded only when the type is not SERIES and movies are enabled. The cache is
    // tried first, capped at 120, then the repository, then the network.
    val iterable: List<CastItem> = if (type != SourceType.SERIES && AppConfig.hasMovies()) {
        val cachedMovies = CollectionUtils.take(AppConfig.vodStreams, 120)
        val list1 = cachedMovies.ifEmpty {
            catalog.loadMovies(source.id, 120, 0)
        }
        // The network is called only when both the cache and the repository return nothing.
        if (list1.isNotEmpty()) list1 else api.fetchMovies(str1, str2, str3, 120)
    } else {
        emptyList()
    }

    val t: List<CreditItem> = if (type != SourceType.MOVIES && AppConfig.hasSeries()) {
        val cachedSeries = CollectionUtils.take(AppConfig.seriesStreams, 120)
        val list2 = cachedSeries.ifEmpty {
            catalog.loadSeries(source.id, 120, 0)
        }
        if (list2.isNotEmpty()) list2 else api.fetchSeries(str1, str2, str3, 120)
    } else {
        emptyList()
    }

    val adultMovieIdsList = CollectionUtils.toSet(
        AppConfig.vodCategories.filter { FilterRules.isAdultName(it.categoryName) }
            .map { it.categoryId }
    )

    val adultSeriesIdsList = CollectionUtils.toSet(
        AppConfig.seriesCategories.filter { FilterRules.isAdultName(it.categoryName) }
            .map { it.categoryId }
    )

    // Items from the source take priority. Only when it returns none is the fallback built: locked
    // items are dropped, duplicates by streamId are removed keeping the first, then at most 30
    // remain. For example, 120 items with 40 locked leave 80, which are cut to 30.
    val v: List<Any> = if (type != SourceType.SERIES && AppConfig.hasMovies()) {
        val moviesFromSource = source.fetchCatalogItems(false)
        moviesFromSource.ifEmpty {
            iterable.filter {
                !NetworkChecker.isDefaultLocked(StreamType.VOD, it.categoryId, it.name) &&
                !NetworkChecker.isLockSaved(source.context, StreamType.VOD, it.categoryId, it.name)
            }.distinctBy { it.streamId }.let { CollectionUtils.take(it, 30) }
                .map { PersonSource.movieToItem(it) }
        } as List<Any>
    } else {
        emptyList()
    }

    val list = if (type != SourceType.MOVIES && AppConfig.hasSeries()) {
        val seriesFromSource = source.fetchCatalogItems(true)
        seriesFromSource.ifEmpty {
            t.filter {
                !NetworkChecker.isDefaultLocked(StreamType.SERIES, it.categoryId, it.name) &&
                !NetworkChecker.isLockSaved(source.context, StreamType.SERIES, it.categoryId, it.name)
            }.distinctBy { it.seriesId }.let { CollectionUtils.take(it, 30) }
                .map { PersonSource.seriesToItem(it) }
        } as List<Any>
    } else {
        emptyList()
    }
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
    // Both fetches run concurrently. If either fails, the scope cancels the other and rethrows.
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
    if (!AppConfig.hasCinema()) return

    val config = AppConfig.summary

    // The first fetch's items come before the second's in the combined list.
    val combined = coroutineScope {
        val lq = async(block = ResultFetcher(config, context, str, str2, str3, map, 0))
        val u = async(block = ResultFetcher(config, context, str, str2, str3, map, 1))
        val first = lq.await() as Collection<Any?>
        CollectionUtils.plus(first, u.await() as Iterable<Any?>)
    }
    
    val filteredSections = AppUtils.kindFive.loadFilteredSections(context, combined)
    AppServices.instance().catalogRepository()
    val cacheKey = CatalogRepository.buildCacheKey(str, str2, str3)
    
    // Movie and series sections share one key and are told apart only by the boolean flag.
    CinemaTopCache.save(context, cacheKey, false, filteredSections.filter { it.movie != null })
    CinemaTopCache.save(context, cacheKey, true, filteredSections.filter { it.series != null })
}
