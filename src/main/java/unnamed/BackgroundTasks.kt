package unnamed

import android.content.Context
import com.lanrivik.yorch.MovieCategoryActivity
import com.lanrivik.yorch.SeriesCategoryActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Background-task bodies run inside the callers' coroutines.
 */
class BackgroundTasks(private val target: Any, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The block the category screens launch: kind 4 refreshes the movie counts, 6 the series counts. */
    override suspend fun invoke(scope: CoroutineScope): Unit = when (kind) {
        4 -> loadCatalogCounts(target as MovieCategoryActivity)
        6 -> loadCatalogCounts(target as SeriesCategoryActivity)
        else -> throw IllegalArgumentException("BackgroundTasks kind $kind")
    }

    /** Loads the data of the given source. */
    suspend fun loadCatalogInfo(source: ConfigSource): Any? =
        source.load()

    /** Builds the server configuration from the stored login. */
    suspend fun loadServerConfig(
        info: CinemaDetailPresenter,
        position: Int
    ): ServerConfig {
        val prefs = info.activity
            .getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)
        val repository = AppContainer.get().catalogRepository
        // Missing keys read as "" rather than null.
        val dnsString = prefs.getString("DNS", "") ?: ""
        val userId = prefs.getString("USER", "") ?: ""
        val secret = prefs.getString("PASS", "") ?: ""
        val cacheKey = CatalogRepository.buildCacheKey(dnsString, userId, secret)
        val hasCredits = info.hasCredits
        // The fallback is picked by hasCredits.
        return ServerConfig(
            repository = repository,
            dnsUserPassEncoded = cacheKey,
            hasCredits = hasCredits,
            position = position,
            fallback = if (hasCredits) AppConfig.fallbackWithCredits else AppConfig.fallbackWithoutCredits
        )
    }

    /** Runs the pending refresh unless its state is running and not finished. */
    suspend fun runPendingRefresh(pending: PendingRefresh) {
        val state = pending.state
        // The refresh is skipped only while the state is running and not finished, so an idle or
        // finished state refreshes again.
        if (!(state.isRunning() && !state.isFinished())) {
            pending.refresher.refresh()
        }
    }

    /** MovieCategoryActivity: category counters off the main thread. */
    suspend fun loadCatalogCounts(activity: MovieCategoryActivity) {
            val counts: CategoryCounts? = withContext(Dispatchers.IO) {
                activity.fetchCategoryCounts()
            }
            // A null result keeps the previous counts and leaves the list and path untouched.
            if (counts != null) {
                AppConfig.summary = counts
                // Every row is rebound because the counts can change any row.
                activity.rvCategories.adapter?.notifyDataSetChanged()
                activity.updatePath()
            }
    }

    /** SeriesCategoryActivity: counters off the main thread. */
    suspend fun loadCatalogCounts(activity: SeriesCategoryActivity) {
            val counts: CategoryCounts? = withContext(Dispatchers.IO) {
                activity.fetchCategoryCounts()
            }
            if (counts != null) {
                AppConfig.summary = counts
                activity.rvCategories.adapter?.notifyDataSetChanged()
                activity.updatePathText()
            }
    }
}

/** The catalogue counts (totals and per category) under the name the category screens use. */
typealias CategoryCounts = CatalogCounts

/** The counts of the stored account's Room catalogue; null when they cannot be read. */
private suspend fun android.content.Context.loadStoredCatalogCounts(): CatalogCounts? = try {
    val prefs = getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)
    val key = CatalogRepository.buildCacheKey(prefs.getString("DNS", "") ?: "", prefs.getString("USER", "") ?: "", prefs.getString("PASS", "") ?: "")
    AppContainer.instance.catalogRepository().loadCatalogSummary(key)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}

suspend fun MovieCategoryActivity.fetchCategoryCounts(): CatalogCounts? = loadStoredCatalogCounts()

suspend fun SeriesCategoryActivity.fetchCategoryCounts(): CatalogCounts? = loadStoredCatalogCounts()

/** The home's catalogue counts, as stored in Room for the signed-in account (MainActivityCoroutine.loadCounts). */
suspend fun com.lanrivik.yorch.MainActivity.catalogCounts(): CatalogCounts? = loadStoredCatalogCounts()

/** My list (MainActivityCoroutine.loadSaved): the panel's cards are rebuilt on the main thread. */
suspend fun com.lanrivik.yorch.MainActivity.loadEntries() = withContext(Dispatchers.Main.immediate) { personalLibraryView.refresh() }

/** My list: the profile's favourite channels, read off the main thread. */
suspend fun com.lanrivik.yorch.MainActivity.loadFavorites() =
    withContext(Dispatchers.IO) { FavoritesStore.loadChannels(this@loadFavorites, DeviceInfo.getProfileKey(this@loadFavorites)) }

/** My list: the profile's watch history, read off the main thread. */
suspend fun com.lanrivik.yorch.MainActivity.loadHistory() =
    withContext(Dispatchers.IO) { CoroutineUtils2.readList(this@loadHistory, "history_list") }

/** My list could not be read. */
fun com.lanrivik.yorch.MainActivity.showLoadError() =
    android.widget.Toast.makeText(this, if (AppLocale.language == "en") "Could not load your lists" else "No se pudieron cargar tus listas", android.widget.Toast.LENGTH_SHORT).show()

/** The highlights tab's load (TabLoadSuspendLambda): the stored catalogue counts, then the TOP caches under the TOP message. */
suspend fun com.lanrivik.yorch.MainActivity.loadHighlights(tabLoad: TabLoadSuspendLambda) {
    tabLoad.loadSummary()?.let { AppConfig.summary = it }
    tabLoad.loadRows(emptyMap<Boolean, CreditsRequest?>())
}
