package unnamed

import android.content.Context
import android.util.LruCache
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * TMDB details of the cinema screens: a title is searched (movie or tv, with its year when known),
 * its details with credits are fetched, and the result is kept in memory and as JSON in the
 * "cinema_metadata" preferences, under the key CinemaMetadataLoader reads back.
 */
class TmdbRepository(@JvmField val api: ApiConfig) {
    @JvmField
    val jsonMapper = JsonMapper()
    private val memory = LruCache<String, CinemaMetadata>(96)

    /** The details already in memory for a title; null when it was not loaded in this run. */
    fun getCachedMetadata(title: String, isMovie: Boolean): CinemaMetadata? =
        memory.get(CinemaMetadataLoader.metadataKey(title, isMovie))

    /** In-memory details of a title, asked by kind (series or movie). */
    fun fetchDetails(title: String, series: Boolean): CinemaMetadata? = getCachedMetadata(title, !series)

    /** Memory first, then the stored JSON copy; null when neither has the title. */
    suspend fun fetchPage(context: Context, title: String, isMovie: Boolean): CinemaMetadata? =
        getCachedMetadata(title, isMovie) ?: withContext(Dispatchers.IO) {
            runCatching {
                jsonMapper.fromJson(
                    context.getSharedPreferences("cinema_metadata", Context.MODE_PRIVATE)
                        .getString(CinemaMetadataLoader.metadataKey(title, isMovie), null),
                    CinemaMetadata::class.java
                )
            }.getOrNull()
        }

    /**
     * The details of a title: by its TMDB id when known, else by a search of the title (then its
     * original title). The result is cached, stored and handed to [onUpdate]; null when TMDB knows no
     * such title.
     */
    suspend fun fetchMovies(
        context: Context,
        title: String,
        isMovie: Boolean,
        originalTitle: String? = null,
        year: String? = null,
        tmdbId: Int? = null,
        onUpdate: ((CinemaMetadata) -> Unit)? = null,
    ): CinemaMetadata? = withContext(Dispatchers.IO) {
        val lang = if (AppLocale.language == "en") "en-US" else "es-ES"
        val yearNumber = year?.take(4)?.toIntOrNull()
        val query = TitleParser.titleVariants(title).firstOrNull() ?: title
        val id = tmdbId?.takeIf { it > 0 } ?: searchId(query, isMovie, lang, yearNumber)
            ?: originalTitle?.takeIf { it.isNotBlank() && it != title }?.let { searchId(it, isMovie, lang, yearNumber) }
            ?: return@withContext null
        loadDetails(context, title, isMovie, id, lang)?.also { onUpdate?.invoke(it) }
    }

    private fun loadDetails(context: Context, title: String, isMovie: Boolean, id: Int, lang: String): CinemaMetadata? {
        val details = body(api.getMetadata(if (isMovie) "movie" else "tv", id, API_KEY, lang, "credits,images,recommendations,similar", "${lang.take(2)},en,null"))
            ?: return null
        val key = CinemaMetadataLoader.metadataKey(title, isMovie)
        memory.put(key, details)
        context.getSharedPreferences("cinema_metadata", Context.MODE_PRIVATE).edit()
            .putString(key, jsonMapper.toJson(details))
            .putLong("$key:time", System.currentTimeMillis())
            .apply()
        return details
    }

    /** The same lookup with a given release year. */
    suspend fun fetchByYear(context: Context, title: String, isMovie: Boolean, originalTitle: String?, year: String?): CinemaMetadata? =
        fetchMovies(context, title, isMovie, originalTitle = originalTitle, year = year)

    private fun searchId(query: String, isMovie: Boolean, language: String, year: Int?): Int? {
        val response = body(
            if (isMovie) api.searchMovie(API_KEY, query, language, year) else api.searchTv(API_KEY, query, language, year)
        ) ?: return null
        val results = response.getAsJsonArray("results") ?: return null
        val first = results.firstOrNull { it.isJsonObject && it.asJsonObject.has("id") } ?: return null
        return first.asJsonObject.get("id").asInt
    }

    private fun <T> body(call: Call<T>): T? = runCatching { call.execute().body() }.getOrNull()

    companion object {
        /** The key every TMDB call of the app passes. */
        const val API_KEY = "YOUR_API_KEY"
    }
}
