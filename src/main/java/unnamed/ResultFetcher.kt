/*
 * Loads one top list, movies or series, as a suspend block that runs on the IO dispatcher. The
 * factory function casts the untyped cache to Boolean keys and picks the fetch by kind. Each fetch
 * returns an empty list when its kind is turned off, or when a limited config allows none of that
 * kind.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ResultFetcher(
    private val config: CatalogCounts,
    private val context: Context,
    private val host: String,
    private val path: String,
    private val tag: String,
    private val cache: Map<Boolean, CreditsRequest?>
) {
    suspend fun fetchMovies(): List<*> {
        if (!AppSettings.isMovieEnabled() || (config.limited && config.movieCount <= 0)) return emptyList<Any?>()
        return withContext(
            context = Dispatchers.IO
        ) {
            // Movies use the cache entry under false, and a missing entry gives null.
            ListLoadCoroutine(host, path, tag, context, false, cache[false], "YOUR_API_KEY", true).invoke()
        }
    }

    suspend fun fetchSeries(): List<*> {
        if (!AppSettings.isSeriesEnabled() || (config.limited && config.seriesCount <= 0)) return emptyList<Any?>()
        return withContext(
            context = Dispatchers.IO
        ) {
            ListLoadCoroutine(host, path, tag, context, true, cache[true], "YOUR_API_KEY", true).invoke()
        }
    }
}

/** The TOP list of one kind (0 movies, 1 series) as an async block of ContentLoader.saveCinemaCaches. */
@Suppress("UNCHECKED_CAST")
internal fun ResultFetcher(config: CatalogCounts, context: Context, host: String, path: String, tag: String, cache: Map<*, *>, kind: Int): suspend kotlinx.coroutines.CoroutineScope.() -> List<*> {
    val fetcher = ResultFetcher(config, context, host, path, tag, cache as Map<Boolean, CreditsRequest?>)
    // Any kind other than 0 fetches series, so 2 does too.
    return { if (kind == 0) fetcher.fetchMovies() else fetcher.fetchSeries() }
}
