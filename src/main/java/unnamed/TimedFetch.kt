/*
 * Runs PersonCreditsLoader under a 12-second limit and hands it a ProfileState(0). On timeout, or
 * on any failure other than cancellation, it returns whatever value was last stored in that state,
 * which may be null.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class TimedFetch(
    private val context: Context,
    private val query: String,
    private val page: Int?,
    private val adult: Boolean,
    private val language: String?,
    private val year: Int?,
    private val cache: ApiClient,
    private val listener: Listener
) {
    /** Falls back to the last partial result when the request times out or fails. */
    suspend fun run(): PersonCredits? {
        // Only an "en" setting picks en-US; every other value gives es-ES.
        val preferred = if (AppConfig.language == "en") "en-US" else "es-ES"
        val last = ProfileState(0)
        return try {
            withTimeoutOrNull(12_000L) {
                PersonCreditsLoader(context, query, page, adult, language, year, cache, preferred, last, listener).invoke()
            } ?: last.value as PersonCredits?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            last.value as PersonCredits?
        }
    }
}
