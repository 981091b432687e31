package unnamed

import android.content.Context
import android.util.Log
import com.lanrivik.yorch.SplashActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor

object SplashContentLoader {

    /**
     * Unwatched items (false) are added before watched ones, so when a media id appears in both,
     * distinctBy keeps the unwatched entry.
     */
    fun collectDistinct(sortMap: Map<Boolean, List<UpItem>>): List<UpItem> {
        val raw = ArrayList<UpItem>()
        for (isWatched in listOf(false, true)) {
            raw.addAll(sortMap[isWatched] ?: emptyList())
        }
        return raw.distinctBy { it.credit.id }
    }

    suspend fun CoroutineScope.loadRailsFor(view: CinemaBrowseView, categories: List<*>) {
        val railsView = view.railsView
        try {
            val state = withContext(Dispatchers.IO) { view.buildHomeState() }
            // An unchanged state skips rebuilding and redrawing the rails.
            if (state == view.homeState) return
            val rails = withContext(Dispatchers.IO) { view.buildRails(state, categories) }
            // Stops here if cancelled during the IO work, so a stale load never replaces the page
            // state or rails.
            ensureActive()
            view.homeState = state
            railsView.updateRails(rails)

            // Auto-select the first item only when nothing is focused or chosen yet
            if (!railsView.hasFocus() && view.drawerView.category == null) {
                val selected = view.currentItem
                // A selected item still waiting for its details keeps the selection rather than
                // being replaced by the first rail item.
                if (selected != null && selected.details == null) return
                val firstRail = rails.firstOrNull() ?: return
                val firstItem = firstRail.items?.firstOrNull() ?: return
                CinemaBrowseView.showDetails(view, firstItem)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope still sees it; only other failures
            // are swallowed below.
            throw e
        } catch (e: Exception) {
            // Load failures leave the current rails in place
        }
    }

    suspend fun buildCategoryMap(categories: List<CinemaSection>, api: CinemaListHost, task: ContentTask): List<UpItem> {
        // distinctBy runs before sorting, so for duplicate mediaKey the first category in input
        // order is kept, not the one with the highest count.
        val sorted = categories
            .filter { category ->
                !category.hidden && category.count > 0 &&
                    ((category.mediaType == "movie" && ContentFilters.moviesEnabled()) ||
                        (category.mediaType == "tv" && ContentFilters.seriesEnabled()))
            }
            .distinctBy { it.mediaKey }
            .sortedWith(compareByDescending { it.count })
        val groups = LinkedHashMap<Boolean, List<UpItem>>()
        val progress = ProgressCounter()
        // coroutineScope returns only after every coroutine loadGroups starts on this scope has
        // finished, so groups is complete before it is read.
        coroutineScope {
            api.loadGroups(this, sorted, progress, groups, task)
        }
        return collectDistinct(groups)
    }

    suspend fun CoroutineScope.loadCategoryItems(entries: List<WatchEntry>?, source: PicksSource): List<CardItem> {
        val series = source.series
        val api = source.api
        val language = source.language
        if (entries.isNullOrEmpty()) return emptyList()

        val catalog = withContext(Dispatchers.IO) { CatalogRepository.open(api, language, series) }
        val matches = ArrayList<Pair<WatchEntry, Int>>()
        // At most 20 entries are matched, and ensureActive lets cancellation stop the loop between
        // lookups.
        for (entry in entries.take(20)) {
            ensureActive()
            val title = entry.title ?: entry.name ?: ""
            val date = entry.releaseDate ?: entry.firstAirDate
            val originalTitle = entry.originalTitle ?: entry.originalName
            val matchedId = catalog.findMatch(entry.id, title, date, originalTitle, emptyList()) { message: String ->
                source.log(message)
            }
            val match = matchedId?.let { entry to it.toInt() }
            if (match != null) matches.add(match)
        }

        val ids = matches.map { it.second }
        val cardsById: Map<Int, CardItem> = if (!series) {
            api.loadMovies(language, ids).associateBy({ it.id }, { source.movieToCard(it) })
        } else {
            api.loadSeries(language, ids).associateBy({ it.id }, { source.seriesToCard(it) })
        }

        // Entries with no match, or whose id the API did not return, are dropped; the entry's own
        // w342 poster wins over the card's poster when it can be built.
        val cards = matches.mapNotNull { (entry, matchedId) ->
            cardsById[matchedId]?.let { card ->
                val poster = ImageUrls.build(entry.posterPath, "w342") ?: card.poster
                card.copy(poster = poster)
            }
        }
        // Up to 16 cards, keeping the first card for each id.
        return cards.distinctBy { it.id }.take(16)
    }

    suspend fun CoroutineScope.preloadAll(toPreload: ArrayList<String>, source: RatingSource, context: Context): List<Any?> {
        // Each id is fetched once, and results follow first-occurrence order; any failed fetch
        // makes awaitAll throw.
        return toPreload.distinct().map { id ->
            async {
                source.fetch(context, id)
            }
        }.awaitAll()
    }

    suspend fun CoroutineScope.runInThreadContext(holder: ThreadContextHolder, callback: kotlin.coroutines.Continuation<Any?>, task: ContentTask) {
        // Throws if the current context has no CoroutineDispatcher interceptor.
        val dispatcher = coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
        val tag = DispatcherTag(dispatcher)
        // Runs the task on the current dispatcher with the holder's thread-local bound to this tag
        val context = dispatcher + tag + holder.threadLocal.asContextElement(System.identityHashCode(tag))
        val result = withContext(context, task)
        callback.resumeWith(Result.success(result))
    }

    suspend fun loadSplashContent(host: SplashActivity, profileName: String, serverName: String, profileKey: String) {
        try {
            // The three loads run in parallel; a failure in any one cancels the others and reaches
            // the catch below.
            coroutineScope {
                val firstTop = async { host.prepareTop(serverName, profileName, profileKey, 0) }
                val content = async { host.loadProfileContent(serverName, profileName, profileKey) }
                val secondTop = async { host.prepareTop(serverName, profileName, profileKey, 1) }
                awaitAll(firstTop, content, secondTop)
            }
            // The main screen opens only if the activity is still alive.
            if (host.isActivityAlive) {
                host.runOnUiThread { host.openMain() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SplashActivity", "Fallo cargando contenido para $profileName@$serverName", e)
            // MissingDataException gets a TOP-specific message; every other failure gets the
            // generic one.
            val message: String = if (e is MissingDataException) {
                if (AppLocale.language == "en") {
                    "Could not prepare TOP rankings. Check your connection and select the profile again."
                } else {
                    "No se pudieron preparar los TOP. Comprueba tu conexión y vuelve a seleccionar el perfil."
                }
            } else {
                if (AppLocale.language == "en") {
                    "Could not load content. Select the profile again."
                } else {
                    "No se pudo cargar el contenido. Selecciona el perfil nuevamente."
                }
            }
            host.leaveWithMessage(message, true, true)
        }
    }

}

/** The browse view's recent-rails job: rebuilds the rails from [items] with the current home state. */
operator fun SplashContentLoader.invoke(view: CinemaBrowseView, completion: kotlin.coroutines.Continuation<*>?, items: List<*>): suspend CoroutineScope.() -> Unit =
    { loadRailsFor(view, items) }

/** A TMDB credit with its catalogue title, under the name the merged lists use. */
typealias UpItem = EpisodeWrapper

/** A TMDB title under the name the TOP matching uses. */
typealias WatchEntry = CinemaRelatedTitle

/** A block run with a coroutine scope, as the TOP loading passes them around. */
typealias ContentTask = suspend CoroutineScope.() -> Any?

/** One TMDB list section of the TOP screen: its media kind ("movie" or "tv"), key, size and whether it is hidden. */
class CinemaSection(
    @JvmField val mediaType: String,
    @JvmField val mediaKey: String,
    @JvmField val count: Int,
    @JvmField val hidden: Boolean,
)

/** The enabled content sections (movies, series) as the TOP loading checks them. */
object ContentFilters {
    @JvmStatic
    fun moviesEnabled(): Boolean = AppConfig.moviesEnabled()

    @JvmStatic
    fun seriesEnabled(): Boolean = AppConfig.seriesEnabled()
}

/** Counts the sections a parallel TOP load has finished. */
class ProgressCounter {
    private val done = java.util.concurrent.atomic.AtomicInteger()

    fun increment(): Int = done.incrementAndGet()

    val count: Int
        get() = done.get()
}

/** Loads the TOP sections' titles into groups by watched flag. */
interface CinemaListHost {
    fun loadGroups(scope: CoroutineScope, sections: List<CinemaSection>, progress: ProgressCounter, groups: LinkedHashMap<Boolean, List<UpItem>>, task: ContentTask)
}

/**
 * What the related picks are built from: the kind, the account's catalogue and key ([language]),
 * a log and the card mappers (the provider's image on each card).
 */
class PicksSource(val series: Boolean, val language: String) {
    val api: CatalogRepository
        get() = AppContainer.instance.catalogRepository()

    fun log(message: String) {
        Log.d("SplashContentLoader", message)
    }

    fun movieToCard(movie: VodStream): CardItem = CinemaCatalogTitle(movie.name, movie.streamIcon, movie, null)

    fun seriesToCard(series: SeriesInfo2): CardItem = CinemaCatalogTitle(series.name, series.cover, null, series)
}

/** A card of the related picks: a catalogue title, under the name the picks use. */
typealias CardItem = CinemaCatalogTitle

/** The card's catalogue key, which keeps one card per title. */
val CardItem.id: String
    get() = key

val CardItem.poster: String?
    get() = image

fun CardItem.copy(poster: String?): CardItem = CinemaCatalogTitle.withImage(this, poster)

/** TMDB image URLs under the name the TOP picks use. */
object ImageUrls {
    @JvmStatic
    fun build(path: String?, size: String): String? = TmdbClient.buildImageUrl(path, size)
}

/** Fetches the rating data of one title. */
fun interface RatingSource {
    suspend fun fetch(context: Context, id: String): Any?
}

/** Holds the thread-local a TOP task is bound to while it runs. */
interface ThreadContextHolder {
    val threadLocal: ThreadLocal<Int>
}

/** Marks the dispatcher a task was started on in the coroutine context. */
class DispatcherTag(@JvmField val dispatcher: CoroutineDispatcher) : kotlin.coroutines.AbstractCoroutineContextElement(DispatcherTag) {
    companion object Key : kotlin.coroutines.CoroutineContext.Key<DispatcherTag>
}

/** The TOP lists could not be prepared (the weekly TMDB list could not be had). */
class MissingDataException(message: String) : Exception(message)

/** The title index of one kind of the catalogue of the account whose key is [language], for the related picks. */
suspend fun CatalogRepository.Companion.open(api: CatalogRepository, language: String, series: Boolean): SearchIndex =
    SearchIndex(api.loadSummaries(language, series))

/**
 * The TOP ranking of one kind (0 movies, 1 series) for the profile's catalogue, as loadList loads
 * and caches it (the weekly TMDB list, or the recent titles when TMDB rate-limits it). A kind whose
 * weekly list can't be had fails the content load (MissingDataException); one that matches no
 * catalogue title gets an empty TOP.
 */
suspend fun SplashActivity.prepareTop(serverName: String, profileName: String, profileKey: String, kind: Int) {
    val isTv = kind == 1
    val shown = AppConfig.isTopRankingsEnabled() && if (isTv) AppConfig.isSeriesEnabled() else AppConfig.isMovieEnabled()
    if (!shown) return
    ListLoadCoroutine(serverName, profileName, profileKey, this, isTv, CreditsRequest(), "YOUR_API_KEY", true).invoke()
}

/** The catalogue of the profile (server, user and password): the Room cache when fresh, else the provider lists. */
suspend fun SplashActivity.loadProfileContent(serverName: String, profileName: String, profileKey: String) =
    PreloadCoroutine(this, serverName, profileName, profileKey, 0).invoke()

/**
 * The catalogue cards of a TMDB list (recommendations or similar titles) for the account of
 * [config], as loadCategoryItems matches and builds them. Series lists are told from movie lists
 * by their names (TMDB gives series a name, movies a title).
 */
suspend operator fun SplashContentLoader.invoke(results: List<CinemaRelatedTitle>?, config: ServerConfig): List<CinemaCatalogTitle> =
    coroutineScope { loadCategoryItems(results, PicksSource(results?.firstOrNull()?.title == null, config.dnsUserPassEncoded)) }
