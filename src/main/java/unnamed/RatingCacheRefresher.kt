package unnamed

import android.content.Context

suspend fun refreshRatingSource(
    source: wr1,
    context: Context,
    query: String
) {
    // Every b() is paired with d() in finally, even if the task throws or is cancelled.
    source.b()
    try {
        l00.e0(
            e01.a.m,
            MainThreadTask(query, context, null, 5)
        )
    } finally {
        source.d()
    }
}

suspend fun refreshGuide(
    controller: EpgController,
    channelId: Int,
    api: XtreamApi,
    query1: String?,
    query2: String?,
    scope: gx
) {
    val cache =
        controller.textCache
    while (l00.C(
            scope
        )
    ) {
        var entry = cache[channelId]
        // Cached entries are reused for two minutes
        if (entry != null && System.currentTimeMillis() - entry.timestamp >= 120000) {
            entry = null
        }
        val entries: List<*>?
        if (entry != null) {
            entries = entry.entries
        } else {
            entries = xe.F0(
                12000L,
                TvActivationFlow(api, query1, query2, channelId, null)
            ) as List<*>?
        }
        l00.r(scope)
        // If the channel changed during the fetch, the result is dropped and the loop ends.
        if (controller.currentChannel != channelId) {
            return
        }
        if (entries != null && entry == null) {
            cache.put(
                channelId,
                EpgController.CachedEntries(System.currentTimeMillis(), entries)
            )
        }
        // A null result shows an empty guide and is not cached, so the next pass retries.
        controller.updateGuide(channelId, entries ?: emptyList<Any>())
        // The guide refreshes every 30 seconds while the scope is active.
        ya1.j(30000L)
    }
}
