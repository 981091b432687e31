/*
 * Refreshes the guide for one channel every 30 seconds while the scope is active. Entries cached
 * within the last two minutes are reused; otherwise they are fetched with a 12-second timeout. The
 * loop ends once the controller's current channel no longer matches.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

suspend fun refreshGuide(
    controller: EpgController,
    channelId: Int,
    api: XtreamApi,
    query1: String?,
    query2: String?,
    scope: CoroutineScope
) {
    val cache =
        controller.textCache
    while (scope.isActive) {
        var entry = cache[channelId]
        // Cached entries are reused for two minutes
        if (entry != null && System.currentTimeMillis() - entry.timestamp >= 120000) {
            entry = null
        }
        val entries: List<*>?
        if (entry != null) {
            entries = entry.entries
        } else {
            entries = withTimeout(
                12000L,
                TvActivationFlow(api, query1, query2, channelId, null)
            ) as List<*>?
        }
        // Throws if the scope was cancelled during the fetch, so a cancelled refresh does not
        // update the guide.
        scope.ensureActive()
        if (controller.currentChannel != channelId) {
            return
        }
        // Only freshly fetched, non-null lists are cached. Reusing an entry does not renew its
        // timestamp, so it expires two minutes after the fetch.
        if (entries != null && entry == null) {
            cache.put(
                channelId,
                CachedEntries(System.currentTimeMillis(), entries)
            )
        }
        // A failed or null fetch clears the guide with an empty list.
        controller.updateGuide(channelId, entries ?: emptyList<Any>())
        delay(30000L)
    }
}
