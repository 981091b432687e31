package unnamed

import android.content.Context
import com.lanrivik.yorch.ActorDetailsActivity
import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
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
        val onLoaded: suspend (PersonInfoInfo) -> Unit = { person -> onBiographyLoaded(person) }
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

/** One more of the actor's titles was found in the catalogue: its row is listed at once, ahead of the full result. */
internal suspend fun ActorDetailsActivity.onBiographyLoaded(person: PersonInfoInfo) = withContext(Dispatchers.Main) {
    actors = actors + person.row
    refreshFocusedIndex()
}

/**
 * The actor's credits that the account's catalogue has: each credit is looked up by title among
 * the movies (or series, for tv credits) of the Room catalogue, in credit order, up to [limit]
 * matches. With [seriesOnly] only tv credits are looked up.
 */
class PersonDetailsSource(
    private val repository: CatalogRepository,
    private val accountKey: String,
    private val limit: Int,
    private val seriesOnly: Boolean,
) {
    suspend fun loadBiographies(credits: List<PersonInfoInfo?>, onLoaded: suspend (PersonInfoInfo) -> Unit): List<EpisodeWrapper> {
        val found = ArrayList<EpisodeWrapper>()
        for (credit in credits.filterNotNull().distinctBy { it.mediaType + ":" + it.id }) {
            if (found.size >= limit) break
            val title = credit.title?.takeIf { it.isNotBlank() } ?: continue
            val isTv = credit.mediaType == "tv"
            if (seriesOnly && !isTv) continue
            // The row shows the catalogue title with the TMDB poster (the provider's image without one).
            val poster = TmdbClient.buildImageUrl(credit.filePath, "w342")
            val match = if (isTv) repository.searchSeries(accountKey, title, 1).firstOrNull()?.let { CinemaCatalogTitle(it.name, poster ?: it.cover, null, it) }
                else repository.searchVod(accountKey, title, 1).firstOrNull()?.let { CinemaCatalogTitle(it.name, poster ?: it.streamIcon, it, null) }
            if (match != null) {
                credit.row = EpisodeWrapper(credit, match)
                found.add(credit.row!!)
                onLoaded(credit)
            }
        }
        return found
    }
}

/**
 * Background block of the cinema views. For the actor screen it loads the actor's titles found in
 * the catalogue; for the browse view (the hero's extras job) it loads the TMDB details of the next
 * cards of the rail ahead of their selection.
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
        val view = browse ?: return
        for (item in nextItems) {
            coroutineContext.ensureActive()
            if (item.details != null) continue
            try {
                TmdbClient.repository.fetchMovies(view.context, item.title, item.voditem != null, originalTitle = item.originalTitle, year = item.year)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed preload is retried when the card itself is selected.
            }
        }
    }
}
