package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine

/** The detail step of AppUtils.preloadItems. */
object ContentItemLoader {
    /**
     * The block giving each card without details its TMDB synopsis (and backdrop when it has none),
     * all cards at once; a card TMDB does not answer for stays as it is.
     */
    @JvmStatic
    fun build(items: List<CatalogTile>, context: Context): suspend CoroutineScope.() -> List<CatalogTile> = {
        items.map { item ->
            async {
                if (item.details != null) return@async item
                val meta = try {
                    TmdbClient.repository.fetchMovies(context, item.title, item.serieitem == null, item.originalTitle, item.year)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                meta?.let { item.copy(plot = it.overview ?: item.plot, cover = item.cover ?: TmdbClient.buildImageUrl(it.backdropPath, "w1280")) } ?: item
            }
        }.awaitAll()
    }
}

/** The image step of AppUtils.preloadItems. */
object ImagePreloader {
    /** The block loading each image in turn into a PosterTarget and waiting until it is ready or failed. */
    @JvmStatic
    fun build(urls: List<String>, context: Context): suspend CoroutineScope.() -> Unit = {
        val glide = Glide.with(context)
        for (url in urls) {
            suspendCancellableCoroutine { cont ->
                val target = PosterTarget(cont, glide)
                @Suppress("UNCHECKED_CAST")
                cont.invokeOnCancellation(MainThreadDispatch(glide, target) as (Throwable?) -> Unit)
                glide.load(url).into(target)
            }
        }
    }
}
