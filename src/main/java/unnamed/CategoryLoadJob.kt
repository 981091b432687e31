package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import com.lanrivik.yorch.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies for the category grid, the category rows and the home screen
 * section setup.
 */
class CategoryLoadJob private constructor(private val grid: CinemaCategoryGridView?, private val category: Category?, private val rowOwner: CinemaRailView?, private val row: Rail?, private val rowView: CategoryRowViewHolder?, private val viewToken: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The category grid's page load. */
    constructor(grid: CinemaCategoryGridView, category: Category, completion: Continuation<*>?) : this(grid, category, null, null, null, 0)

    /** The load of a category rail's items for the rail holder bound at [viewToken]. */
    constructor(owner: CinemaRailView, row: Rail, rowView: CategoryRowViewHolder, viewToken: Int, completion: Continuation<*>?) : this(null, null, owner, row, rowView, viewToken)

    /** The block the category grid launches: one paginated load of [category] into [grid]. */
    override suspend fun invoke(scope: CoroutineScope) = if (grid != null) loadCategory(grid, category!!) else loadRow(rowOwner!!, row!!, rowView!!, viewToken)

    /** paginated provider load for the category grid */
    suspend fun loadCategory(
        view: CinemaCategoryGridView,
        category: Category
    ) {
        // The grid is captured once, so every later write in this call goes to the view that
        // started the load.
        var grid = view
        var statusView = grid.statusView
        val existingItems = grid.items

        try {
            // The count is taken before the append and becomes the insert start. For example, 60
            // existing plus 40 new notifies an insert at 60 for 40 items.
            val previousCount = existingItems.size
            val page = grid.repository.fetchPage(
                category,
                60,
                grid.scrollOffset
            )
            val newItems = page.items
            // If cancelled during the fetch, this stops before the grid state and adapter are
            // touched, so a stale page is never appended.
            currentCoroutineContext().ensureActive()

            // Paging state comes from the page, so the next loadMore asks for up to 60 items
            // starting at nextOffset.
            grid.needsLoad = page.hasMore
            grid.scrollOffset = page.nextOffset
            existingItems += newItems
            // Guard against adapter nullability.
            grid.adapter?.notifyItemRangeInserted(previousCount, newItems.size)

            // The empty string is shown once items exist.
            val emptyMessage = if (existingItems.isEmpty()) {
                if (AppLocale.language == "en")
                    "No titles available"
                else
                    "Sin títulos disponibles"
            } else {
                ""
            }
            statusView.show(emptyMessage)

            if (grid.focusPending) {
                // Focus is requested after the next layout pass, when the inserted items have been
                // laid out.
                grid.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        v?.requestFocus()
                    }
                })
                grid.requestLayout()
            }
            // Nothing to show yet but more pages exist: request the next one.
            if (existingItems.isEmpty() && grid.needsLoad) {
                // Posted so the next load starts after this call returns rather than nested inside
                // it.
                grid.post { grid.loadNextPage() }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is never shown as a load error.
            throw e
        } catch (e: Exception) {
            // Paging stops after a failure; only selecting the category again retries.
            grid.needsLoad = false

            statusView.show(
                if (AppLocale.language == "en")
                    "Could not load the category. Select it again to retry."
                else
                    "No se pudo cargar la categoría. Vuelve a seleccionarla para reintentar."
            )
        }
    }

    /**
     * Loads the items of a row; the result is cached and bound only while the row
     * view still expects [viewToken]. A failed load yields an empty list.
     */
    suspend fun loadRow(
        owner: CategoryRowsView,
        row: CategoryRow,
        rowView: CategoryRowViewHolder,
        viewToken: Int
    ) {
        val category = row.category
        val items = try {
            owner.itemLoader(category)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure except cancellation becomes an empty row.
            emptyList()
        }

        // If the row view now expects another token, the result is dropped and neither cached nor
        // bound. A failed load that passes this check caches its empty list.
        if (rowView.selectedIndex == viewToken) {
            owner.cache.put(category.categoryId, items)
            rowView.bindItems(items, row.ranked, false)
        }
    }

    /**
     * Builds the Movies and Series sections once Home is ready and the activity is
     * resumed and focused.
     */
    suspend fun refreshActivity(activity: MainActivity) {
        val lifecycle = activity.lifecycle
        val sections = activity.sectionViews

        val homeSection = sections[NavigationSection.HOME] ?: return
        // The wait for Home is capped at 15 s. A timeout or a false result leaves Movies and
        // Series unbuilt.
        val homeReady = withTimeoutOrNull(15_000L) {
            homeSection.catalogReady.awaitReady(lifecycle)
        } ?: false
        if (!homeReady) return

        delay(250L)
        withContext(Dispatchers.IO) {
            AppConfig.preloadCatalogs()
        }

        for (sectionKey in listOf(NavigationSection.MOVIES, NavigationSection.SERIES)) {
            delay(120L)
            // Checked per section because the delays can outlast the activity.
            if (activity.isFinishing || activity.isDestroyed) return

            // Wait until the activity is resumed and has window focus.
            while (!(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                        && activity.hasWindowFocus())
            ) {
                // Polls every 100 ms until the activity is both resumed and focused.
                delay(100L)
            }

            // A section is available when enabled and either its loaded flag is set or its streams
            // are non-empty.
            val available = if (sectionKey == NavigationSection.MOVIES) {
                AppConfig.moviesEnabled()
                        && (AppConfig.vodLoaded || AppConfig.vodStreams.isNotEmpty())
            } else {
                AppConfig.seriesEnabled()
                        && (AppConfig.seriesLoaded || AppConfig.seriesStreams.isNotEmpty())
            }
            // The containsKey check keeps a section from being built twice. The view is put in the
            // map before setup runs.
            if (available && !sections.containsKey(sectionKey)) {
                val view = CinemaBrowseView(activity)
                view.id = View.generateViewId()
                sections[sectionKey] = view
                view.openTab(
                    sectionKey,
                    activity.apiClient,
                    activity.dns,
                    activity.username,
                    activity.password,
                    Localizer.getMacAddress(activity),
                    activity::openMovieDetails,
                    activity::openSeriesDetails,
                    true
                ) {}
            }
        }
        delay(120L)

        // The player is created only if the activity is still resumed and focused after the last
        // delay and the config is ready.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            && activity.hasWindowFocus()
        ) {
            if (AppConfig.isReady()) {
                activity.ensurePlayer()
            }
        }
    }
}

/** Asks the grid for its next page. */
fun CinemaCategoryGridView.loadMore() = loadNextPage()

/** The rail list's loader of category rails. */
val CinemaRailView.itemLoader: CatalogCountFetch
    get() = railDelegate

/** Loaded category rails by category id. */
val CinemaRailView.cache: android.util.LruCache<Any?, Any?>
    @Suppress("UNCHECKED_CAST")
    get() = holderCache as android.util.LruCache<Any?, Any?>

/** The rail list under the name the rail load uses. */
typealias CategoryRowsView = CinemaRailView

/** A rail under the name the rail load uses. */
typealias CategoryRow = Rail
