// First-commit code of BackgroundTasks.kt that waits on missing types: CatalogRepository2.refreshCatalog
// (the repository sync ServerConfig's repository runs). Moved here verbatim from object
// BackgroundTasks; on the pom exclude list.
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object BackgroundTasksPending {
    /** Runs the repository sync off the main thread; failures other than cancellation are ignored. */
    suspend fun syncServerConfig(config: ServerConfig) {
        try {
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher, so the caller may be on the main thread.
                config.repository.refreshCatalog(config.dnsUserPassEncoded, config.hasCredits)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller still cancels this sync.
            throw e
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
