package unnamed

import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal suspend fun CinemaBrowseView.preloadArtwork(items: List<Instance>) {
    val host = hostActivity
    // Cancellation during this wait ends the function before any lookup or preload.
    delay(420L)
    // Warms the image cache for the first two entries only.
    for (item in items.take(2)) {
        // Checked before each item so cancellation stops the next lookup.
        coroutineContext.ensureActive()
        val details = try {
            TmdbArtwork.lookup(context, item.name, item.seriesId != null, item.cover, item.tmdbId)
        } catch (e: CancellationException) {
            // Other lookup failures give null, and only the cover is preloaded.
            throw e
        } catch (e: Exception) {
            null
        }
        if (details != null) {
            val backdropUrl = TmdbArtwork.imageUrl(details.backdropPath, "w1280")
            if (backdropUrl != null) {
                Glide.with(host).load(backdropUrl).override(1280, 720).m().g(u50.b).preload()
            }
            // Only the first logo in LogoSelector order is warmed.
            val logo = LogoSelector.ordered(details.logos, item.name).firstOrNull()
            if (logo != null) {
                Glide.with(host).load(TmdbArtwork.imageUrl(logo.filePath, "w500")).override(500, 163).m().g(u50.b).preload()
            }
        }
        ImageLoader.request(host, item.cover, false, false).preload()
    }
}
