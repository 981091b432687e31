/*
 * Runs one search for a SearchActivity. Unless the search is immediate, it first waits until
 * typing pauses. It then queries the library on the IO dispatcher and rebuilds the activity's
 * results list and its grouped row list. Each run carries a searchId, and its results are thrown
 * away if a newer search has changed the activity's counter, the scope is cancelled or the screen
 * is closing. The rows hold one header per stream type with matches, followed by that type's
 * items.
 */
package unnamed

import android.os.SystemClock
import com.lanrivik.yorch.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SearchResultsCoroutine(
    private val immediate: Boolean,
    private val activity: SearchActivity,
    private val searchId: Int,
    private var query: String
) {
    suspend fun collectResults(scope: CoroutineScope) {
        val localItems = activity.items
        val localResults = activity.results

        // Debounce: wait until typing has paused for 450 ms
        if (!this.immediate) {
            delay(450L)
            // Example: if the last key came 300 ms before this check, the loop waits another 450
            // ms and checks again.
            while (SystemClock.uptimeMillis() - activity.lastKeyTime < 450L) {
                delay(450L)
            }
        }

        val activity = this.activity
        val list = withContext(Dispatchers.IO) { activity.searchLibrary(query) }

        // Drop results of a search that was superseded or whose screen is gone
        if (!scope.isActive || this.searchId != this.activity.searchCounter || this.activity.isFinishing || this.activity.isDestroyed) {
            return
        }

        if (!this.immediate) {
            // Typing may have resumed while the query ran, so the pause is checked again before
            // the lists change.
            while (SystemClock.uptimeMillis() - this.activity.lastKeyTime < 450L) {
                delay(450L)
            }
        }

        localResults.clear()
        // Only types enabled in AppSettings are kept, and the when expression has a branch for
        // each StreamType.
        localResults.addAll(list.filter { item ->
            when (item.type) {
                StreamType.LIVE -> AppSettings.showLive()
                StreamType.VOD -> AppSettings.showMovies()
                StreamType.SERIES -> AppSettings.showSeries()
            }
        })
        localItems.clear()

        val typesAndLabels = listOf(
            Pair(StreamType.LIVE, if (AppConfig.language == "en") "Live TV" else "TV en vivo"),
            Pair(StreamType.VOD, if (AppConfig.language == "en") "Movies" else "Películas"),
            Pair(StreamType.SERIES, "Series")
        )

        typesAndLabels.forEach { (type, label) ->
            val filtered = localResults.filter { it.type == type }
            if (filtered.isNotEmpty()) {
                // A group of 150 items shows as "Movies · 150+", while 149 items show as "Movies ·
                // 149".
                val plus = if (filtered.size >= 150) "+" else ""
                // A header row carries a label and no item, while each item row below it carries
                // an item and no label.
                localItems.add(ResultRow("$label · ${filtered.size}$plus", null, 2))
                localItems.addAll(filtered.map { it -> ResultRow(null, it, 1) })
            }
        }

        activity.resultsAdapter.notifyDataSetChanged()
        activity.rvResults.scrollToPosition(0)

        activity.tvTotal.text = if (localResults.isEmpty()) {
            if (AppConfig.language == "en") "No results found. Try another title." else "No encontramos resultados. Prueba otro título."
        } else {
            val label = if (AppConfig.language == "en") {
                "results · ${if (activity.filter == null) "Grouped by type" else "Filter active"}"
            } else {
                "resultados · ${if (activity.filter == null) "Separados por tipo" else "Filtro activo"}"
            }
            "${localResults.size} $label"
        }

        // Focus moves to the results only when a pending search found something. An empty result
        // clears the pending flag, and non-empty results with no pending search leave it
        // unchanged.
        if (activity.searchPending && localResults.isNotEmpty()) {
            activity.focusResults()
        } else if (localResults.isEmpty()) {
            activity.searchPending = false
        }
    }
}
