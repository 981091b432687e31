/*
 * Warms image caches for upcoming rail cards. After a short wait it looks up each card's TMDB
 * details. It preloads the backdrop at 1280x720 and the first logo entry at 500x163, both with the
 * disk cache off, and then the poster. A cancellation is rethrown, while any other failure only
 * skips the TMDB images.
 */
package unnamed

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal suspend fun CinemaBrowseView.preloadArtwork(items: List<CatalogTile>) {
    val host = hostContext
    // A cancellation during this wait ends the job before any lookup.
    delay(420L)
    // Warms the image cache for the first two entries only.
    for (item in items.take(2)) {
        coroutineContext.ensureActive()
        val details = try {
            TmdbClient.repository.fetchMovies(context, item.title, item.serieitem == null, item.originalTitle, item.year, item.tmdbId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (details != null) {
            val backdropUrl = TmdbClient.buildImageUrl(details.backdropPath, "w1280")
            if (backdropUrl != null) {
                Glide.with(host).load(backdropUrl).override(1280, 720).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).preload()
            }
            val logo = AppUtils.distinctEntries(details.images, item.title).firstOrNull()
            if (logo != null) {
                Glide.with(host).load(TmdbClient.buildImageUrl(logo.filePath, "w500")).override(500, 163).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).preload()
            }
        }
        // The poster is preloaded even when the details lookup failed.
        PosterHelper.glidePosterRequest(host, item.cover, false, false).preload()
    }
}
