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

// Starts work in parallel, runs the opener, then hands the work's result to the closer
fun CoroutineScope.runTwoStages(
    stageOpener: suspend () -> Unit,
    stageCloser: suspend (Any?) -> Unit,
    work: suspend () -> Any?
): Job = launch {
    // Work starts before the opener, so both run concurrently; if work throws, await rethrows it
    // and the closer is skipped.
    val result = async { work() }
    stageOpener()
    stageCloser(result.await())
}

// TMDB details → bind metadata onto card; the channel is always released afterwards
internal suspend fun loadMovieDetails(
    fullScannerActivity: ViewContext,
    cinemaDetailFragment: String,
    bindBudget: String,
    itemRating: String,
    expectedId: Int?,
    sessionId: ChannelCore
): Any? = try {
    val tmdbId = TmdbRepository.getResolvedTmdbId(
        fullScannerActivity.host, cinemaDetailFragment, fullScannerActivity.isSeries
    )
    if (tmdbId != null) {
        // With no expected id, any resolved id is bound; otherwise only a matching one.
        if (expectedId == null || tmdbId.id == expectedId) {
            sessionId.bindDetails(tmdbId)
        }
    }
    val resolved = TmdbRepository.resolver.resolve(
        fullScannerActivity.host,
        cinemaDetailFragment,
        fullScannerActivity.isSeries,
        bindBudget,
        itemRating,
        expectedId
    ) { sessionId.bindDetails(it) }
    if (resolved != null) {
        sessionId.bindDetails(resolved)
        Unit
    } else {
        null
    }
} catch (e: CancellationException) {
    // Rethrown so cancellation still propagates past the generic catch below.
    throw e
} catch (e: Exception) {
    // Failures are logged and not rethrown.
    Log.w("CinemaDetails", "Metadata enrichment unavailable", e)
} finally {
    // Runs on success, failure and cancellation alike, so the channel is always released.
    ChannelHelpers.release(sessionId)
}

// Runs both variants (false, true) in parallel and waits for all of them
internal suspend fun CoroutineScope.loadCastImages(
    items: List<*>,
    source: CatalogSource,
    counter: CatalogCountFetch,
    sections: LinkedHashMap<*, *>,
    receiver: ReceiverHolder
): List<Any?> = listOf(false, true).map { flag ->
    async {
        // awaitAll fails as soon as either variant fails.
        fillCatalogSection(items, source, flag, counter, sections, receiver)
    }
}.awaitAll()

internal suspend fun CoroutineScope.loadPosterInto(
    fullScannerActivity: HostActivity,
    cinemaDetailFragment: String,
    bindBudget: String,
    expectedId: Int?,
    itemRating: ImageView
) {
    try {
        var tmdbId = TmdbRepository.getResolvedTmdbId(fullScannerActivity, cinemaDetailFragment, false)
        // A direct hit with no images left after filtering is treated as a miss.
        if (tmdbId != null && CollectionUtils3.filterImages(tmdbId.images, cinemaDetailFragment).isEmpty()) {
            tmdbId = null
        }
        // Fall back to a search when the direct lookup has no usable images
        if (tmdbId == null) {
            tmdbId = TmdbRepository.searchDetails(
                fullScannerActivity, cinemaDetailFragment, false, bindBudget, expectedId
            )
        }
        // Stops here if cancelled during the lookups, so a stale poster never reaches the view.
        ensureActive()
        val poster = CollectionUtils3.filterImages(
            tmdbId?.images, cinemaDetailFragment
        ).firstOrNull() ?: return
        val posterPath = poster.filePath ?: return
        val posterUrl = TmdbRepository.buildImageUrl(posterPath, "w342")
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

    // Categories load while the streams request runs; if that request throws, coroutineScope
    // cancels this.
    val categories = async {
        xtreamApi.getLiveCategories(username, password).body() ?: emptyList()
    }

    val streams = xtreamApi.get(username, password)
    if (!streams.isSuccessful) throw IOException()

    val all = streams.body() ?: emptyList()
    val categoryList = categories.await()
    // Keeps type 1 with a positive count that is not filtered out, keeps the first of each id,
    // then orders by count and then name.
    val filtered = all
        .filter { item ->
            item.type == 1 && item.count > 0 && !TitleFilter.filterChannels(
                item.name,
                item.category,
                categoryList
            )
        }
        .distinctBy { item -> item.id }
        .sortedWith(compareBy<LiveStream> { it.count }.thenBy { item -> item.name })

    filtered to categoryList
}
