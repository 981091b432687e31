package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * TMDB details of the cinema screens: a title is searched (movie or tv, with its year when known),
 * its details with credits, images, recommendations and similar titles are fetched, and the result
 * is kept in memory and as JSON in the "cinema_metadata" preferences (CinemaMetadataLoader2), under
 * the key CinemaMetadataLoader reads back.
 */
class TmdbRepository(@JvmField val api: ApiConfig) {
    @JvmField
    val jsonMapper = JsonMapper()
    @JvmField
    val memory = LruCache<String, CinemaMetadata>(96)

    /** The details already in memory for a title; null when it was not loaded in this run. */
    fun getCachedMetadata(title: String, isMovie: Boolean): CinemaMetadata? =
        memory.get(CinemaMetadataLoader.metadataKey(title, isMovie))

    /** In-memory details of a title, asked by kind (series or movie). */
    fun fetchDetails(title: String, series: Boolean): CinemaMetadata? = getCachedMetadata(title, !series)

    /** Memory first, then the stored JSON copy (CinemaMetadataLoader); null when neither has the title. */
    suspend fun fetchPage(context: Context, title: String, isMovie: Boolean): CinemaMetadata? = withContext(Dispatchers.IO) {
        CinemaMetadataLoader(this@TmdbRepository, title, isMovie, context, null).invokeSuspend(Unit) as CinemaMetadata?
    }

    /**
     * The details of a title (CinemaMetadataLoader2): the stored copy while fresh, else by its TMDB
     * id when known, or by a search of the title (then its original title). A new result is cached,
     * stored and handed to [onUpdate]; null when TMDB knows no such title.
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
        CinemaMetadataLoader2(context, title, isMovie, year, false, this@TmdbRepository, tmdbId, originalTitle.orEmpty(), onUpdate).load()
    }

    /** The details of TMDB title [id] with credits, images, recommendations and similar titles. */
    fun loadDetails(isMovie: Boolean, id: Int, lang: String): CinemaMetadata? =
        body(api.getMetadata(if (isMovie) "movie" else "tv", id, API_KEY, lang, "credits,images,recommendations,similar", "${lang.take(2)},en,null"))

    /** The details of TMDB title [id] in TMDB's other languages: its default-language text, the images of every language. */
    fun loadOtherLanguages(isMovie: Boolean, id: Int): CinemaMetadata? =
        body(api.getMetadata(if (isMovie) "movie" else "tv", id, API_KEY, null, "images", null))

    /** The id of the first title TMDB's search finds for [query] (in [year] when given). */
    fun searchId(query: String, isMovie: Boolean, language: String, year: Int?): Int? {
        val response = body(
            if (isMovie) api.searchMovie(API_KEY, query, language, year) else api.searchTv(API_KEY, query, language, year)
        ) ?: return null
        return response.results?.firstOrNull()?.id
    }

    private fun <T> body(call: Call<T>): T? = runCatching { call.execute().body() }.getOrNull()

    companion object {
        /** The key every TMDB call of the app passes. */
        const val API_KEY = "YOUR_API_KEY"
    }
}

/**
 * The fetch step of CinemaMetadataLoader2: the details of TMDB title [expectedId] or, without one,
 * of the first search hit for [title] (then [originalTitle]) in [year]; a [stored] copy whose
 * details are recent and full enough (younger than 7 days) stands in for them. A blank overview or
 * backdrop not looked up in TMDB's other languages in the last 6 hours ([textLanguagesFresh],
 * [backdropFresh]), and an empty poster list, are filled from those languages; the result is stored
 * through storeMetadata with the times of those look-ups. Null when TMDB has none.
 */
class FetchWorker(
    private val isMovie: Boolean,
    private val expectedId: Int?,
    private val stored: CinemaMetadata?,
    private val bundle: TmdbRepository,
    private val title: String,
    private val year: String?,
    private val originalTitle: String,
    private val requireFullDetails: Boolean,
    private val backdropFresh: Boolean,
    private val prefs: SharedPreferences,
    private val key: String,
    private val textLanguagesFresh: Boolean,
    private val age: Long,
    private val fullDetails: Boolean,
    private val holder: ObjectHolder,
    private val callback: ((CinemaMetadata) -> Unit)?,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> CinemaMetadata? {
    override suspend fun invoke(scope: CoroutineScope): CinemaMetadata? {
        val base = stored?.takeIf { age < 604800000L && (!requireFullDetails || fullDetails) } ?: run {
            val lang = if (AppLocale.language == "en") "en-US" else "es-ES"
            val yearNumber = year?.take(4)?.toIntOrNull()
            val query = TitleParser.titleVariants(title).firstOrNull() ?: title
            val id = expectedId?.takeIf { it > 0 } ?: bundle.searchId(query, isMovie, lang, yearNumber)
                ?: originalTitle.takeIf { it.isNotBlank() && it != title }?.let { bundle.searchId(it, isMovie, lang, yearNumber) }
                ?: return null
            bundle.loadDetails(isMovie, id, lang)
        } ?: return null
        val fillOverview = base.overview.isNullOrBlank() && !textLanguagesFresh
        val fillBackdrop = base.backdropPath.isNullOrBlank() && !backdropFresh
        val fillImages = AppUtils.filterImageEntries(base.images, null).isEmpty()
        val other = if (fillOverview || fillBackdrop || fillImages) bundle.loadOtherLanguages(isMovie, base.id) else null
        // Mask bits 2, 4 and 0x200 keep the overview, backdrop and posters already there.
        val details = if (other == null) base else CinemaMetadata.a(base, other.overview, other.backdropPath, other.images,
            (if (fillOverview) 0 else 2) or (if (fillBackdrop) 0 else 4) or (if (fillImages) 0 else 0x200))
        CinemaMetadataLoader2.storeMetadata(holder, bundle, key, prefs, isMovie, stored, requireFullDetails, callback, details)
        if (other != null) {
            val now = System.currentTimeMillis()
            val edit = prefs.edit()
            if (fillOverview) edit.putLong("$key:text_languages_time", now)
            if (fillBackdrop) edit.putLong("$key:backdrop_time", now)
            if (fillImages) edit.putBoolean("$key:all_image_languages", true)
            edit.apply()
        }
        return details
    }
}
