package unnamed

import java.util.concurrent.CancellationException

internal suspend fun XtreamApi.episodeLookupStreamData(
    id: String,
    folderId: String,
    episodeId: LiveStream,
): Any? =
    this.requestAction(id, folderId, episodeId.streamId(), "get_simple_data_table")

// Falls back to the given stream when it is not found or the lookup fails.
internal suspend fun XtreamApi.episodeLookupFind(
    id: String,
    vodId: String,
    episodias: LiveStream,
): LiveStream =
    try {
        // Searches the episode's category by streamId; null data or no match returns the given
        // stream.
        aggregateSeries(id, vodId, episodias.categoryId()).data?.find { it.streamId() == episodias.streamId() }
            ?: episodias
    } catch (error: CancellationException) {
        // Rethrown before the Exception catch so cancellation is not turned into the fallback.
        throw error
    } catch (error: Exception) {
        episodias
    }

internal suspend fun XtreamApi.episodeLookupGuide(
    id: String,
    vodId: String,
    episodias: LiveStream,
) =
    l00.m {
        GuideLoadCoroutine(this@episodeLookupGuide, id, vodId, episodias)
    }
