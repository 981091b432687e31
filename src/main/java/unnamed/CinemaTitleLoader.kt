package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

/** The TOP 10 of one kind as prepared for the account: ranked cards of the catalogue. */
class CinemaTitlesBundle(@JvmField val items: List<CatalogTile>) {
    /** The prepared cards, as ListLoadCoroutine.loadList loads them (no limit applies to a prepared list). */
    fun load(context: Context, isTv: Boolean, filter: String?, forceRefresh: Boolean, cacheKey: String, startedAt: Long, status: LoadStatus): List<CatalogTile> = items
}

/** A prepared TOP list under the name the home's TOP load uses. */
typealias CreditsRequest = CinemaTitlesBundle

/** The account cache key builder under the name the TOP preparation uses. */
typealias CacheStore = CatalogRepository

/**
 * Prepares the TOP 10 of movies or series ([isTvShow]) for the stored account: this week's TMDB
 * trending titles, in trending order, that the catalogue has (matched by TMDB id, else by title or
 * one of its TMDB alternative titles, with the year rule of SearchIndex), returned with their kind;
 * ListLoadCoroutine.loadList ranks and caches them.
 */
class CinemaTitleLoader(private val context: Context, private val isTvShow: Boolean) {
    suspend operator fun invoke(): Pair<Boolean, CinemaTitlesBundle?> {
        val language = if (AppLocale.language == "en") "en-US" else "es-MX"
        val json = WeeklyTopLoader(isTvShow, context, language).load() ?: return Pair(isTvShow, null)
        val results = runCatching { TmdbMappers.json.fromJson(json, TmdbMovieResponse::class.java).results }.getOrNull()
            ?: return Pair(isTvShow, null)
        // Matched against the login's catalogue in Room once the splash has loaded it (the lists in memory are released then).
        while (!AppConfig.catalogReady) delay(100)
        val prefs = context.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)
        val cacheKey = CacheStore.buildCacheKey(prefs.getString("DNS", "") ?: "", prefs.getString("USER", "") ?: "", prefs.getString("PASS", "") ?: "")
        val repository = AppContainer.instance.catalogRepository()
        val movies = if (isTvShow) emptyList() else repository.loadMovies(cacheKey, Int.MAX_VALUE, 0)
        val shows = if (isTvShow) repository.loadSeries(cacheKey, Int.MAX_VALUE, 0) else emptyList()
        val matcher = SearchIndex(repository.loadSummaries(cacheKey, isTvShow))
        val tiles = (if (isTvShow) shows.map { CinemaBrowseView.seriesToItem(it) } else movies.map { CinemaBrowseView.vodToItem(it) })
            .associateBy { it.id }
        // The other titles TMDB knows the listed ones by (the first 20, kept 7 days) widen the title match.
        val aliases = ConcurrentHashMap<Int, List<String>>()
        try {
            loadCachedList(results.map { it.id }, isTvShow, context.getSharedPreferences("cinema_alternative_titles", Context.MODE_PRIVATE), aliases, TmdbRepository.API_KEY)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without aliases the titles are matched by their TMDB ids and names alone.
        }
        val ranked = ArrayList<CatalogTile>()
        for (entry in results) {
            val name = (if (isTvShow) entry.name else entry.title) ?: continue
            val original = if (isTvShow) entry.originalName else entry.originalTitle
            val date = if (isTvShow) entry.firstAirDate else entry.releaseDate
            val matchId = matcher.findMatch(entry.id, name, date, original, aliases[entry.id].orEmpty()) { } ?: continue
            val match = tiles[matchId.toInt()] ?: continue
            if (ranked.any { it.id == match.id }) continue
            ranked.add(match)
        }
        return Pair(isTvShow, CinemaTitlesBundle(ranked))
    }

}
