package unnamed

import android.view.View
import com.lanrivik.yorch.SeriesCategoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun SeriesCategoryActivity.seriesLoadSearch(
    query: String,
    loadAll: Boolean,
) = apiClient.searchSeries(dnsHost, username, password, query, 160, loadAll)

internal suspend fun SeriesCategoryActivity.seriesLoadAndApply(
    query: String,
    loadAll: Boolean,
) {
    // Hidden again only inside the check below, so a discarded result leaves it visible.
    progressBar.visibility = View.VISIBLE
    // delay is cancellable, so a cancelled load stops here before any request.
    delay(80L)

    val results =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            seriesLoadSearch(query, loadAll)
        }

    // Results are applied only while the activity is alive and the query is still current.
    if (!isDestroyed && !isFinishing && query == this.searchQuery.trim()) {
        remoteResults = results
        progressBar.visibility = View.GONE
        refreshSeriesList(true)
    }
}

/**
 * The search block the series screen launches (kind 1): runs [seriesLoadAndApply] for [query].
 */
class SeriesLoadCoroutine(
    private val activity: SeriesCategoryActivity,
    private val query: String,
    private val loadAll: Boolean,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.seriesLoadAndApply(query, loadAll)
}
