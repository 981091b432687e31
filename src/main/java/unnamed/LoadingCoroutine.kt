package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The details screen's load job for title [title] (screen id [id]): the provider image stands in
 * as wallpaper, then the TMDB details (stored copy first, then by TMDB id [tmdbId] or by search)
 * are bound while this title is still the one shown. [trailerKey] and [castUrl] are kept for the
 * screen's other rows.
 */
class LoadingCoroutine(
    private val presenter: CinemaDetailPresenter,
    private val id: Int,
    private val trailerKey: String?,
    private val title: String,
    private val castUrl: String?,
    private val srcImage: String?,
    private val tmdbId: Int?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.loadWallpaper(srcImage)
        val context = presenter.activity
        val isMovie = !presenter.series
        val repository = TmdbClient.repository
        repository.fetchPage(context, title, isMovie)?.let { bindIfCurrent(it) }
        val details = try {
            if (tmdbId != null && tmdbId > 0) {
                repository.fetchById(context, title, isMovie, tmdbId)
            } else {
                repository.fetchMovies(context, title, isMovie)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        details?.let { bindIfCurrent(it) }
        // The movie screen's loading story gives way to its unavailable message when nothing bound one.
        if (context is com.lanrivik.yorch.MovieDetailsActivity && presenter.currentId == id) {
            com.lanrivik.yorch.MovieDetailsActivity.showSynopsisUnavailableIfLoading(context)
        }
    }

    private fun bindIfCurrent(details: CinemaMetadata) {
        if (presenter.currentId == id && presenter.activity.isActivityAlive) {
            presenter.bindDetails(details)
        }
    }
}
