package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen's background load (MainActivityTask2 kind 12): each enabled section whose list
 * is still empty (movies when [vod], [series], [live] channels) is fetched from the provider into
 * AppConfig, while AppConfig.loading is raised. A failed request leaves its section empty.
 * Launched as a coroutine block (scope, continuation).
 */
class CatalogRefreshTask(
    private val vod: Boolean,
    private val repository: CatalogRepository2,
    private val series: Boolean,
    private val live: Boolean,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        AppConfig.loading = true
        try {
            val api = repository.getProvider(serverUrl)
            if (vod && AppConfig.vodStreams.isEmpty()) section {
                AppConfig.vodStreams = CatalogRepository2.unwrapResponse(api.fetchVod(username, password))
                AppConfig.vodLoaded = true
            }
            if (series && AppConfig.seriesStreams.isEmpty()) section {
                AppConfig.seriesStreams = CatalogRepository2.unwrapResponse(api.fetchSeries(username, password))
                AppConfig.seriesLoaded = true
            }
            if (live && AppConfig.liveStreams.isEmpty()) {
                AppConfig.liveStreams = CatalogRepository2.unwrapResponse(api.fetchLiveStreams(username, password))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("CatalogRefreshTask", "Background catalogue load failed", e)
        } finally {
            AppConfig.loading = false
        }
    }

    private inline fun section(block: () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("CatalogRefreshTask", "Background catalogue load failed", e)
        }
    }
}
