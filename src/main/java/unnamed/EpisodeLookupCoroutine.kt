/*
 * Extensions on XtreamApi that look up a live stream: a simple data table request, a refreshed
 * copy of the stream from its category's list, and a guide load run inside a coroutine scope.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

internal suspend fun XtreamApi.episodeLookupStreamData(
    id: String,
    folderId: String,
    episodeId: LiveStream,
): Any? =
    this.requestAction(id, folderId, episodeId.streamId, "get_simple_data_table")

// Falls back to the given stream when it is not found or the lookup fails.
internal suspend fun XtreamApi.episodeLookupFind(
    id: String,
    vodId: String,
    episodias: LiveStream,
): LiveStream =
    try {
        // Matches on streamId within the stream's category; a null body or no match returns the
        // input, e.g. streamId 42 missing from the list yields the caller's own object.
        fetchLiveStreams(id, vodId, "get_live_streams", episodias.categoryId).body()?.find { it.streamId == episodias.streamId }
            ?: episodias
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of getting the
        // fallback.
        throw error
    } catch (error: Exception) {
        episodias
    }

internal suspend fun XtreamApi.episodeLookupGuide(
    id: String,
    vodId: String,
    episodias: LiveStream,
) =
    coroutineScope {
        // coroutineScope suspends until any children the block starts have finished.
        GuideLoadCoroutine(this@episodeLookupGuide, id, vodId, episodias)(this)
    }
