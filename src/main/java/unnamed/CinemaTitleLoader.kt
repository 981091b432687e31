package unnamed

import android.content.Context
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

/** The TOP 10 of one kind as prepared for the account: ranked cards of the catalogue. */
class CinemaTitlesBundle(@JvmField val items: List<CatalogTile>)

/** The account cache key builder under the name the TOP preparation uses. */
typealias CacheStore = CatalogRepository

/**
 * Prepares the TOP 10 of movies or series ([isTvShow]) for the stored account: this week's TMDB
 * trending titles, in trending order, that the catalogue has (matched by TMDB id, else by title
 * with the year rule of SearchIndex). The ranked cards are saved in CinemaTopCache for the rails and returned with their kind.
 */
class CinemaTitleLoader(private val context: Context, private val isTvShow: Boolean) {
    suspend operator fun invoke(): Pair<Boolean, CinemaTitlesBundle?> {
        val language = if (AppLocale.language == "en") "en-US" else "es-MX"
        val json = WeeklyTopLoader(isTvShow, context, language).load() ?: return Pair(isTvShow, null)
        val results = runCatching { TmdbMappers.json.fromJson(json, JsonObject::class.java).getAsJsonArray("results") }.getOrNull()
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
        val ranked = ArrayList<CatalogTile>()
        for (element in results) {
            if (ranked.size >= 10) break
            val entry = element.takeIf { it.isJsonObject }?.asJsonObject ?: continue
            val tmdbId = entry.get("id")?.takeIf { !it.isJsonNull }?.asInt ?: continue
            val name = entry.get(if (isTvShow) "name" else "title")?.takeIf { !it.isJsonNull }?.asString ?: continue
            val original = entry.get(if (isTvShow) "original_name" else "original_title")?.takeIf { !it.isJsonNull }?.asString
            val date = entry.get(if (isTvShow) "first_air_date" else "release_date")?.takeIf { !it.isJsonNull }?.asString
            val matchId = matcher.findMatch(tmdbId, name, date, original, emptyList()) { } ?: continue
            val match = tiles[matchId.toInt()] ?: continue
            if (ranked.any { it.id == match.id }) continue
            ranked.add(match.copy(rank = ranked.size + 1))
        }
        CinemaTopCache.save(context, cacheKey, isTvShow, ranked)
        return Pair(isTvShow, CinemaTitlesBundle(ranked))
    }

}
