package unnamed

import android.content.Context
import com.lanrivik.yorch.ActorDetailsActivity
import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

/**
 * Any exception other than cancellation sets loadFailed and leaves actors empty.
 */
internal suspend fun ActorDetailsActivity.loadBiography(castList: List<PersonInfoInfo?>) {
    val prefs = getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)
    val api = AppContainer.getInstance().database()
    val cacheKey = CatalogRepository.accountKey(
        prefs.getString("DNS", "") ?: "",
        prefs.getString("USER", "") ?: "",
        prefs.getString("PASS", "") ?: ""
    )
    val resolved = try {
        val client = PersonDetailsSource(api, cacheKey, 17, false)
        val onLoaded: suspend (List<EpisodeWrapper>) -> Unit = { rows -> onBiographyLoaded(rows) }
        withContext(Dispatchers.IO) {
            client.loadBiographies(castList, onLoaded)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below cannot mark the load as failed.
        throw e
    } catch (e: Exception) {
        loadFailed = true
        emptyList()
    }
    actors = resolved
    // Runs after actors is assigned; if cancelled, focus state and button label stay unchanged.
    coroutineContext.ensureActive()
    needsFocus = false
    if (loadFailed) {
        // Only "en" gets English; every other language gets the Spanish label.
        biographyButton.text = if (AppLocale.language == "en") "Retry" else "Reintentar"
    }
    refreshFocusedIndex()
}

/** Rebinds the actor screen's rows, keeping the focused row. */
internal fun ActorDetailsActivity.refreshFocusedIndex() = ActorDetailsActivity.refreshFocusedIndex(this)

/** The actor's titles found in the catalogue so far (movies and series merged): listed at once, ahead of the full result. */
internal suspend fun ActorDetailsActivity.onBiographyLoaded(rows: List<EpisodeWrapper>) = withContext(Dispatchers.Main) {
    actors = rows
    refreshFocusedIndex()
}

/**
 * The actor's credits that the account's catalogue ([categoryId]) has. Movies and series are matched
 * in parallel through SearchIndex (by TMDB id, then by title with its year rule), at most [limit]
 * of each kind in credit order, and their rows loaded by id (BatchPageLoader), which hands the
 * merged list on as each kind arrives. With [seriesOnly] only tv credits are matched.
 */
class PersonDetailsSource(
    @JvmField val repository: CatalogRepository,
    @JvmField val categoryId: String,
    private val limit: Int,
    private val seriesOnly: Boolean,
) {
    suspend fun loadBiographies(credits: List<PersonInfoInfo?>, onLoaded: suspend (List<EpisodeWrapper>) -> Unit): List<EpisodeWrapper> {
        val pages = LinkedHashMap<Boolean, List<EpisodeWrapper>>()
        val mutex = Mutex()
        coroutineScope {
            for (series in if (seriesOnly) listOf(true) else listOf(false, true)) launch {
                val index = SearchIndex(repository.loadSummaries(categoryId, series))
                val matched = credits.filterNotNull().filter { (it.mediaType == "tv") == series }.mapNotNull { credit ->
                    val title = credit.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    index.findMatch(credit.id, title, credit.date, null, emptyList()) { }?.let { credit to it.toInt() }
                }.distinctBy { it.second }.take(limit)
                BatchPageLoader(series, this@PersonDetailsSource, mutex, pages, onLoaded).invoke(matched)
            }
        }
        return SplashContentLoader.collectDistinct(pages)
    }
}

/**
 * Background block of the cinema views. For the actor screen it loads the actor's titles found in
 * the catalogue; for the browse view (the hero's extras job) it preloads the artwork of the next
 * cards of the rail ahead of their selection (preloadArtwork).
 */
class ActorLoadCoroutine private constructor(
    private val actorScreen: ActorDetailsActivity?,
    private val credits: List<PersonInfoInfo?>,
    private val browse: CinemaBrowseView?,
    private val nextItems: List<CatalogTile>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: ActorDetailsActivity, credits: List<PersonInfoInfo?>, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, credits, null, emptyList())

    constructor(browse: CinemaBrowseView, completion: kotlin.coroutines.Continuation<*>?, nextItems: List<CatalogTile>) :
        this(null, emptyList(), browse, nextItems)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        actorScreen?.loadBiography(credits)
        browse?.preloadArtwork(nextItems)
    }
}
