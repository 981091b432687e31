/*
 * Loads one navigation section's catalog into the browse view's rails. Section counts (only
 * outside HOME and only when none are cached), the recently added lists and the top-ten lists are
 * fetched in that order. buildRows turns them into rows, which are filtered, submitted and used to
 * pick the first item. Cancellation propagates; any other exception leaves a retry message in the
 * loading view.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * invoke delegates to load, so an instance can be launched directly as the view's coroutine block.
 */
class CinemaCatalogLoader(private val mode: NavigationSection, private val browse: CinemaBrowseView, private val startTimeMs: Long, private val repository: CatalogRepository2, private val session: String, private val filter: String, private val servers: String, private val labels: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    /** Run as the browse view's catalog job. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    private var movies: List<CatalogTile> = emptyList()

    private var series: List<CatalogTile> = emptyList()

    companion object {

        // Row order: top-ten movies, top-ten series, recent movies, recent series (each only if
        // non-empty), then one item-less row per category, skipping the recently added
        // pseudo-category and default- or saved-locked ones. Example: no top ten, 5 recent movies,
        // 3 unlocked categories gives 4 rows.
        fun buildRows(recentMovies: List<CatalogTile>, recentSeries: List<CatalogTile>, browse: CinemaBrowseView, topMovies: List<CatalogTile>, topSeries: List<CatalogTile>): ArrayList<Rail> {
            val rows = ArrayList<Rail>()
            if (topMovies.isNotEmpty()) rows.add(Rail(if (AppLocale.language == "en") "TOP 10 on Nova Stream · Movies" else "TOP 10 en Nova Stream · Películas", topMovies, null, 24))
            if (topSeries.isNotEmpty()) rows.add(Rail(if (AppLocale.language == "en") "TOP 10 on Nova Stream · Series" else "TOP 10 en Nova Stream · Series", topSeries, null, 24))
            if (recentMovies.isNotEmpty()) rows.add(Rail(if (AppLocale.language == "en") "Recently added movies" else "Películas recién agregadas", recentMovies, null, 28))
            if (recentSeries.isNotEmpty()) rows.add(Rail(if (AppLocale.language == "en") "Recently added series" else "Series recién agregadas", recentSeries, null, 28))
            for (category in browse.categories.filter { category -> category.categoryId != "__recently_added__" && !LockManager.isDefaultLocked(browse.currentKind(), category.categoryId, null) && !LockManager.isLockSaved(browse.context, browse.currentKind(), category.categoryId, null) }) rows.add(Rail(category.categoryName, null, category, 22))
            return rows
        }
    }

    suspend fun load() {
        val statusView = this.browse.loadingView
        try {
            // Counts are cached on the view, so later loads of a non-HOME section skip this fetch.
            if (!(this.mode === NavigationSection.HOME) && this.browse.cachedCount == null) this.browse.setCatalogCounts(withContext(Dispatchers.IO) { browse.loadCatalogCounts(mode) })
            val pair = withContext(Dispatchers.IO) { repository.loadRecentlyAdded(mode, browse, session, filter, servers) }
            this.movies = pair.first
            this.series = pair.second
            if (!(this.mode === NavigationSection.HOME)) {
                // SERIES shows the series count and other sections the movie count; adapter item 1
                // is refreshed to show it.
                this.browse.cachedTotal = if (this.mode === NavigationSection.SERIES) this.series.size else this.movies.size
                this.browse.categoryList.adapter?.notifyItemChanged(1)
            }
            // The first element is the movie top ten and the second the series top ten, matching
            // buildRows' argument order.
            val topTen = coroutineScope { browse.loadTopTen(movies, session, filter, servers, labels, series) }
            val rows = buildRows(this.movies, this.series, this.browse, topTen.first, topTen.second)
            this.browse.rails = rows
            val state = CinemaBrowseView.buildHomeState(this.browse)
            val visibleRows = withContext(Dispatchers.IO) { browse.filterRows(state, rows) }
            // homeState is stored only after filtering, with the same state the rows were filtered
            // by.
            this.browse.homeState = state
            this.browse.railsView.submitRows(visibleRows)
            // The status view is shown only when filtering left no rows.
            statusView.visibility = if (visibleRows.isEmpty()) View.VISIBLE else View.GONE
            if (visibleRows.isEmpty()) statusView.text = if (AppLocale.language == "en") "No titles available yet." else "Todavía no hay títulos disponibles."
            val firstRow = visibleRows.firstOrNull()
            val items = firstRow?.items
            if (items != null) {
                val firstItem = items.firstOrNull()
                if (firstItem != null) {
                    // With loadPending, details open for the first item plus up to the next two
                    // items of its row; otherwise it only becomes the current item.
                    if (this.browse.loadPending) CinemaBrowseView.showDetails(this.browse, firstItem, items.drop(1).take(2)) else this.browse.currentItem = firstItem
                }
            }
            if (this.browse.pendingMenuClose) {
                this.browse.pendingMenuClose = false
                // The flag is cleared first so a pending close runs once, posted to the view's
                // message queue.
                this.browse.post { browse.closeMenu() }
            }
            Log.d("CinemaCatalog", "Rows ready: ${this.mode.name} in ${SystemClock.elapsedRealtime() - this.startTimeMs} ms")
        } catch (e: CancellationException) {
            // Rethrown so cancelling the load never shows the error message.
            throw e
        } catch (e: Exception) {
            statusView.text = if (AppLocale.language == "en") "Could not load the library. Use Refresh to try again." else "No se pudo cargar el catálogo. Usa Actualizar para intentarlo otra vez."
            statusView.visibility = View.VISIBLE
        }
    }
}
