package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/** The TOP 10 load of one kind, as ListLoadCoroutine.loadList runs it on a cache miss. */
class CinemaTitlesBundle {
    /**
     * The TOP of movies or series ([isTv]) for the account [cacheKey]: this week's TMDB trending
     * titles, in trending order, that the catalogue has (matched by TMDB id, else by title or one of
     * its TMDB alternative titles, with the year rule of SearchIndex). A 429 answer to the weekly
     * list marks [status] rate limited; a weekly list that can't be had otherwise (no answer, no
     * stored copy) fails the load. loadList ranks and caches the titles.
     */
    suspend fun load(context: Context, isTv: Boolean, filter: String?, forceRefresh: Boolean, cacheKey: String, startedAt: Long, status: LoadStatus): List<CatalogTile> {
        val language = if (AppLocale.language == "en") "en-US" else "es-MX"
        val json = withContext(TmdbMappers.RateLimitWatch(status)) { WeeklyTopLoader(isTv, context, language).load() }
        if (json == null && !status.rateLimited) throw MissingDataException("weekly TOP ${if (isTv) "tv" else "movie"}")
        // Matched against the login's catalogue in Room once the splash has loaded it (the lists in memory are released then).
        while (!AppConfig.catalogReady) delay(100)
        val results = json?.let { runCatching { TmdbMappers.json.fromJson(it, TmdbMovieResponse::class.java).results }.getOrNull() }
            ?: return emptyList()
        val repository = AppContainer.instance.catalogRepository()
        val matcher = SearchIndex(repository.loadSummaries(cacheKey, isTv))
        val tiles = (if (isTv) repository.loadSeries(cacheKey, Int.MAX_VALUE, 0).map { CinemaBrowseView.seriesToItem(it) }
            else repository.loadMovies(cacheKey, Int.MAX_VALUE, 0).map { CinemaBrowseView.vodToItem(it) }).associateBy { it.id }
        // The other titles TMDB knows the listed ones by (the first 20, kept 7 days) widen the title match.
        val aliases = ConcurrentHashMap<Int, List<String>>()
        try {
            loadCachedList(results.map { it.id }, isTv, context.getSharedPreferences("cinema_alternative_titles", Context.MODE_PRIVATE), aliases, filter ?: TmdbRepository.API_KEY)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without aliases the titles are matched by their TMDB ids and names alone.
        }
        val ranked = ArrayList<CatalogTile>()
        for (entry in results) {
            val name = (if (isTv) entry.name else entry.title) ?: continue
            val original = if (isTv) entry.originalName else entry.originalTitle
            val date = if (isTv) entry.firstAirDate else entry.releaseDate
            val matchId = matcher.findMatch(entry.id, name, date, original, aliases[entry.id].orEmpty()) { } ?: continue
            val match = tiles[matchId.toInt()] ?: continue
            if (ranked.none { it.id == match.id }) ranked.add(match)
        }
        return ranked
    }
}

/** The TOP load under the name the home's TOP load uses. */
typealias CreditsRequest = CinemaTitlesBundle

/** The account cache key builder under the name the TOP preparation uses. */
typealias CacheStore = CatalogRepository

/** The TOP load of movies or series ([isTvShow]) with its kind, as SpeedProbeWorker collects them for the kinds not cached. */
class CinemaTitleLoader(context: Context, private val isTvShow: Boolean) {
    operator fun invoke(): Pair<Boolean, CinemaTitlesBundle?> = Pair(isTvShow, CinemaTitlesBundle())
}
