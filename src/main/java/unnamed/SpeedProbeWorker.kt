/*
 * Prepares cached top lists and alternative titles with coroutines. SpeedProbeWorker is itself a
 * suspend function of a scope, and its invoke passes the constructor values on to probe. probe
 * starts AppServices, loads movies and series in parallel on IO, and merges the loaders' results
 * into a map. probeAll loads titles for up to twenty distinct ids in parallel, and every load
 * shares the given results map.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.lanrivik.yorch.UnitVApp
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SpeedProbeWorker(
    private val categoryId: String,
    private val sort: String,
    private val genre: String,
    private val forceFresh: Boolean,
    private val context: Context,
) : suspend (CoroutineScope) -> Map<Boolean, CinemaTitlesBundle?> {
    /** The TOP preparation the splash runs: [probe] with the stored login. */
    override suspend fun invoke(scope: CoroutineScope) = scope.probe(categoryId, sort, genre, forceFresh, context)

    suspend fun CoroutineScope.probe(
        categoryId: String,
        sort: String,
        genre: String,
        forceFresh: Boolean,
        context: Context
    ): Map<Boolean, CinemaTitlesBundle?> {
        // Without configuration nothing is started or loaded.
        if (!AppSettings.isConfigured()) return emptyMap()
        UnitVApp.instance

        AppServices.getInstance().start()

        val cacheKey = CacheStore.buildCacheKey(categoryId, sort, genre)

        // Load movies and series in parallel, skipping those already cached unless a refresh is forced
        val deferred = listOf(false, true).filter { isTv ->
            val enabled = if (isTv) AppSettings.isSeriesEnabled() else AppSettings.isMovieEnabled()
            // isTv false selects movies and true selects series. When both are cached and no
            // refresh is forced, the list is empty and probe returns an empty map.
            enabled && (forceFresh || CinemaTopCache.load(context, cacheKey, isTv) == null)
        }.map { isTv ->
            async(
                context = Dispatchers.IO
            ) {
                CinemaTitleLoader(
                    context = context,
                    isTvShow = isTv
                ).invoke()
            }
        }
        return deferred.awaitAll().toMap()
    }
}

suspend fun CoroutineScope.probeAll(
    ids: List<Int>,
    forceFresh: Boolean,
    prefs: SharedPreferences,
    results: ConcurrentHashMap<Int, List<String>?>,
    progressPrefix: String
): List<*> {
    // Duplicates are removed first, so ids [3, 3, 5] give [3, 5], and only the first 20 remain.
    val selectedIds = ids.distinct().take(20)

    val deferred = selectedIds.map { id ->
        async {
            AlternativeTitlesLoader(
                forceFresh = forceFresh,
                id = id,
                prefs = prefs,
                results = results,
                progressPrefix = progressPrefix
            ).invoke()
        }
    }
    // Results come back in the order of selectedIds.
    return deferred.awaitAll()
}
