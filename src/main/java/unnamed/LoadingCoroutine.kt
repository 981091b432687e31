package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The details screen's load job for title [title] (screen id [id]): the provider image stands in
 * as wallpaper, then loadMovieDetails sends the TMDB details (stored copy first, then by TMDB id
 * [tmdbId] or by search) through a channel, which SuggestionsCollector binds with their
 * recommendations and similar rows. [trailerKey] and [castUrl] are handed on to the TMDB lookup.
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
        val channel = Channel<CinemaMetadata>(Channel.UNLIMITED)
        val config = BackgroundTasks(presenter, null, 0).loadServerConfig(presenter, id)
        scope.launch { loadMovieDetails(presenter, title, trailerKey, castUrl, tmdbId, channel) }
        // No genre list source is built, so the recommendations row holds the TMDB matches alone.
        with(SuggestionsCollector(channel, presenter, CompletableDeferred(emptyList()), config)) { scope.invoke() }
        // The movie screen's loading story gives way to its unavailable message when nothing bound one.
        val context = presenter.activity
        if (context is com.lanrivik.yorch.MovieDetailsActivity && presenter.currentId == id) {
            com.lanrivik.yorch.MovieDetailsActivity.showSynopsisUnavailableIfLoading(context)
        }
    }
}
