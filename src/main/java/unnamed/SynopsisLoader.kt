package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

class SynopsisLoader(private val presenterImpl: CinemaBrowseView, private val item: CatalogTile, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val presenterImpl = presenterImpl

        // Cached details are shown right away when their year agrees with the tile's.
        val meta = TmdbClient.repository.fetchPage(presenterImpl.context, item.title, item.voditem != null)
        if (meta != null && (item.year == null || meta.year == item.year)) {
            if (presenterImpl.currentItem?.id == item.id) {
                presenterImpl.applyDetailInfo(item, meta)
            }
        }

        delay(100L)
        // The release lookup runs alongside the details fetch below.
        val releaseJob = scope.async(block = ReleaseInfoTask(presenterImpl, meta, item, null, 0))
        // Year to search with: the tile's or the cached details'; the provider's TMDB id is used when its
        // lookup answers within 600 ms.
        val year = item.year ?: meta?.year
        val providerId = withTimeoutOrNull(600L, ReleaseInfoAwait(releaseJob, null, 0))?.tmdbId

        var details = try {
            TmdbClient.repository.fetchMovies(
                presenterImpl.context,
                item.title,
                item.voditem != null,
                originalTitle = item.originalTitle,
                year = year,
                tmdbId = providerId,
                onUpdate = DetailsCallback(presenterImpl, 1, item)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // Results are shown only while this tile is still the selected one.
        if (details != null && presenterImpl.currentItem?.id == item.id) {
            presenterImpl.applyDetailInfo(item, details)
        }

        // With a backdrop job running and details found, the release lookup is cancelled.
        // Otherwise its result is awaited.
        val releaseInfo = if (presenterImpl.backdropJob != null && details != null) {
            releaseJob.cancel()
            null
        } else {
            releaseJob.await()
        }

        // Retry with the provider's TMDB id when it differs from the one already tried.
        if (details == null && releaseInfo?.tmdbId != null && releaseInfo.tmdbId != providerId) {
            details = try {
                TmdbClient.repository.fetchMovies(
                    presenterImpl.context,
                    item.title,
                    item.voditem != null,
                    item.originalTitle,
                    year,
                    releaseInfo.tmdbId
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (details != null && presenterImpl.currentItem?.id == item.id) {
                presenterImpl.applyDetailInfo(item, details)
            }
        }

        // The synopsis text is set only if the tile is still selected and no backdrop job exists.
        if (presenterImpl.currentItem?.id == item.id && presenterImpl.backdropJob == null) {
            presenterImpl.synopsisView.text = if (details != null && releaseInfo != null) {
                // Any language other than "en" gets the Spanish text.
                if (LocaleSettings.language == "en") "Synopsis unavailable for this title."
                else "Sinopsis no disponible para este t\u00edtulo."
            } else {
                if (LocaleSettings.language == "en") "Could not load the synopsis. Select the title again to retry."
                else "No se pudo cargar la sinopsis. Vuelve a seleccionar el t\u00edtulo para reintentar."
            }
        }
    }
}


/** The synopsis already shown in the hero; null while none is. */
internal val CinemaBrowseView.backdropJob: String?
    get() = synopsis

/** Waits for the provider-details lookup (kind 0); the caller bounds the wait. */
class ReleaseInfoAwait(
    private val job: kotlinx.coroutines.Deferred<MovieDetails?>,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> MovieDetails? {
    override suspend fun invoke(scope: CoroutineScope): MovieDetails? = job.await()
}

/** TMDB details that arrive for a card (kind 1): shown on the main thread if the card is still selected. */
class DetailsCallback(private val browse: CinemaBrowseView, private val kind: Int, private val item: CatalogTile) : (CinemaMetadata) -> Unit {
    override fun invoke(details: CinemaMetadata) {
        browse.post {
            if (browse.currentItem?.id == item.id) {
                browse.applyDetailInfo(item, details)
            }
        }
    }
}
