/*
 * Fills a shared id-to-titles map for one TMDB movie or TV entry. It reads a timestamped
 * SharedPreferences cache first, and otherwise requests details with alternative titles and
 * translations. The Retrofit callback is bridged into the suspending caller, and every failure
 * path leaves both the map and the cache untouched. The class wraps the same call as an invokable
 * object.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * Loader delegado para títulos alternativos de TMDB.
 */
internal suspend fun loadAlternativeTitles(
    isTv: Boolean,
    mediaIdArg: Int,
    preferences: SharedPreferences,
    resultMap: ConcurrentHashMap<Int, List<String>>,
    apiKey: String
) {
    val typeItem = if (isTv) "tv" else "movie"
    // The type prefix keeps movie and TV ids apart: id 42 as TV gives "tv:42", with its write time
    // under "tv:42:time". A missing time reads as 0, so the entry counts as stale.
    val cacheKey = "$typeItem:$mediaIdArg"
    // La caché en preferencias vale 7 días.
    if (System.currentTimeMillis() - preferences.getLong(cacheKey + ":time", 0L) < 604800000L) {
        val cached = preferences.getStringSet(cacheKey, null)
        // A fresh timestamp with no stored set falls through to the network request.
        if (cached != null) {
            resultMap[mediaIdArg] = cached.toList()
            return
        }
    }

    // The shared mutex lets only one detail request run at a time among callers holding
    // TmdbClient.titleAliasMutex.
    TmdbClient.titleAliasMutex.withLock {
        val call = TmdbClient.api.getDetails(typeItem, mediaIdArg, apiKey, "alternative_titles,translations")
        val detail = suspendCancellableCoroutine<TmdbMovieDetail?> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback<TmdbMovieDetail> {
                override fun onResponse(call: Call<TmdbMovieDetail>, response: Response<TmdbMovieDetail>) {
                    // An unsuccessful HTTP status yields a null body here, which is handled the
                    // same way as a network failure.
                    continuation.resume(response.body())
                }

                override fun onFailure(call: Call<TmdbMovieDetail>, t: Throwable) {
                    continuation.resume(null)
                }
            })
        }

        // The id check discards a response for a different entry.
        if (detail != null && detail.id == mediaIdArg) {
            val tagList = listOfNotNull(detail.title, detail.originalTitle, detail.name, detail.originalName) +
                (detail.alternativeTitles?.titles ?: emptyList()).mapNotNull { it.title } +
                (detail.alternativeTitles?.results ?: emptyList()).mapNotNull { it.title } +
                (detail.translations?.translations ?: emptyList()).flatMap {
                    listOfNotNull(it.data?.title, it.data?.name)
                }
            // Example: ["Dune", "Dune", " ", "Duna"] becomes ["Dune", "Duna"]. First occurrences
            // keep their order, so the main titles lead.
            val aliases = tagList.filter { !it.isBlank() }.distinct()
            resultMap[mediaIdArg] = aliases
            preferences.edit()
                .putStringSet(cacheKey, aliases.toSet())
                .putLong("$cacheKey:time", System.currentTimeMillis())
                .apply()
        }
    }
}

/**
 * One title's alias lookup as a block: [forceFresh] carries the tv flag and [progressPrefix] the
 * TMDB key the caller passes on (see loadAlternativeTitles).
 */
class AlternativeTitlesLoader(
    private val forceFresh: Boolean,
    private val id: Int,
    private val prefs: SharedPreferences,
    private val results: ConcurrentHashMap<Int, List<String>?>,
    private val progressPrefix: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() =
        loadAlternativeTitles(forceFresh, id, prefs, results as ConcurrentHashMap<Int, List<String>>, progressPrefix)
}
