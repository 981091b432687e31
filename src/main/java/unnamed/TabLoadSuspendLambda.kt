/*
 * Loads the main tab's data for the activity's account. It fetches a catalogue summary by the
 * account cache key, then shows the top markers and runs a ContentLoader as the block of a new
 * coroutine scope, so loadRows returns once it finishes. Private aliases map the calling names
 * onto the catalogue repository.
 */
package unnamed

import com.lanrivik.yorch.MainActivity
import kotlinx.coroutines.coroutineScope

class TabLoadSuspendLambda(private val activity: MainActivity) {

    // Devuelve null si la petición falla.
    suspend fun loadSummary(): CatalogSummary? = runCatching {
        // runCatching turns any exception, cancellation included, into null.
        ApiService.getApiClient().fetchCatalog(
            ApiService.buildRequestUrl(activity.dns, activity.username, activity.password)
        )
    }.getOrNull()

    suspend fun loadRows(rowData: Map<*, *>) {
        activity.tabLoadingPresentation.showTopMarkers()
        coroutineScope(
            ContentLoader(activity, activity.dns, activity.username, activity.password, rowData, null)
        )
    }
}

private typealias CatalogSummary = CatalogCounts

/** The Room catalogue and the account key under the names the tab load uses. */
private object ApiService {
    fun getApiClient() = AppContainer.instance.catalogRepository()
    fun buildRequestUrl(host: String, username: String, password: String) = CatalogRepository.buildCacheKey(host, username, password)
}

private suspend fun CatalogRepository.fetchCatalog(accountKey: String): CatalogSummary = loadCatalogSummary(accountKey)

private fun FadingView.showTopMarkers() = showTopRankings()
