/*
 * Coroutine helpers that fetch movie metadata, a poster and archived live channels.
 * loadMovieDetails pushes each metadata result it finds into a send channel and closes the channel
 * when done. loadPosterInto tries a direct lookup, falls back to a search, and binds the first
 * filtered image. loadLiveChannels fetches categories and streams concurrently and keeps only
 * archive-enabled, non-adult streams.
 */
package unnamed

import android.util.Log
import android.widget.ImageView
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel

// Starts work in parallel, runs the opener, then hands the work's result to the closer
fun CoroutineScope.runTwoStages(
    stageOpener: suspend () -> Unit,
    stageCloser: suspend (Any?) -> Unit,
    work: suspend () -> Any?
): Job = launch {
    // Starting work with async before stageOpener lets both run concurrently; if work throws,
    // await rethrows it and stageCloser is skipped.
    val result = async { work() }
    stageOpener()
    stageCloser(result.await())
}

// TMDB details → bind metadata onto card; the channel is always released afterwards
internal suspend fun loadMovieDetails(
    fullScannerActivity: CinemaDetailPresenter,
    cinemaDetailFragment: String,
    bindBudget: String?,
    itemRating: String?,
    expectedId: Int?,
    sessionId: SendChannel<CinemaMetadata>
): Any? = try {
    val tmdbId = TmdbClient.repository.fetchPage(
        fullScannerActivity.activity, cinemaDetailFragment, !fullScannerActivity.series
    )
    if (tmdbId != null) {
        // A null expectedId accepts any direct hit; otherwise a page whose id differs, e.g. 12
        // against 34, is not sent.
        if (expectedId == null || tmdbId.id == expectedId) {
            sessionId.trySend(tmdbId)
        }
    }
    val resolved = TmdbClient.repository.fetchMovies(
        fullScannerActivity.activity,
        cinemaDetailFragment,
        !fullScannerActivity.series,
        bindBudget,
        itemRating,
        expectedId
    ) { sessionId.trySend(it) }
    if (resolved != null) {
        sessionId.trySend(resolved)
        Unit
    } else {
        null
    }
} catch (e: CancellationException) {
    // Rethrowing stops the generic catch below from swallowing cancellation.
    throw e
} catch (e: Exception) {
    Log.w("CinemaDetails", "Metadata enrichment unavailable", e)
} finally {
    // Closing in finally ends the receiver's iteration after success, failure and cancellation
    // alike.
    sessionId.close()
}

internal suspend fun CoroutineScope.loadPosterInto(
    fullScannerActivity: android.content.Context,
    cinemaDetailFragment: String,
    bindBudget: String?,
    expectedId: Int?,
    itemRating: ImageView
) {
    try {
        var tmdbId = TmdbClient.repository.fetchPage(fullScannerActivity, cinemaDetailFragment, true)
        // A direct hit with no images left after filtering counts as a miss, so the search below
        // runs.
        if (tmdbId != null && AppUtils.filterImageEntries(tmdbId.images, cinemaDetailFragment).isEmpty()) {
            tmdbId = null
        }
        // Fall back to a search when the direct lookup has no usable images
        if (tmdbId == null) {
            tmdbId = TmdbClient.repository.fetchMovies(
                fullScannerActivity, cinemaDetailFragment, true, bindBudget, tmdbId = expectedId
            )
        }
        // This stops a cancelled scope from binding a poster into the view.
        ensureActive()
        val poster = AppUtils.filterImageEntries(
            tmdbId?.images, cinemaDetailFragment
        ).firstOrNull() ?: return
        val posterPath = poster.filePath ?: return
        val posterUrl = TmdbClient.buildImageUrl(posterPath, "w342")
        PosterHelper.glidePosterRequest(
            fullScannerActivity, posterUrl, false, false
        ).into(itemRating)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The poster is optional; failures are ignored
    }
}

internal suspend fun loadLiveChannels(
    url: String,
    username: String,
    password: String
): Pair<List<LiveStream>, List<Category>> = coroutineScope {
    val xtreamApi = AppContainer.get().getHelper().createSecondaryApi(url)

    // Categories load in parallel with the streams request; a null body becomes an empty list.
    val categories = async {
        xtreamApi.getLiveCategories(username, password).body() ?: emptyList()
    }

    val streams = xtreamApi.get(username, password)
    // Throwing here makes coroutineScope cancel the pending categories request.
    if (!streams.isSuccessful) throw IOException()

    val all = streams.body() ?: emptyList()
    val categoryList = categories.await()
    val filtered = all
        .filter { item ->
            item.tvArchive == 1 && item.archiveDays > 0 && !TitleFilter.isAdultEntry(
                item.name,
                item.categoryId,
                categoryList
            )
        }
        .distinctBy { item -> item.streamId }
        .sortedWith(compareBy<LiveStream> { it.archiveDays }.thenBy { item -> item.name })

    filtered to categoryList
}
