package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.lanrivik.yorch.LoginActivity
import com.lanrivik.yorch.R
import com.lanrivik.yorch.SpeedTestActivity
import java.io.ByteArrayOutputStream
import java.net.Inet4Address
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private fun CinemaBrowseView.loadCinemaDetails(
    movie: CinemaMetadata?,
    item: CatalogTile
): suspend CoroutineScope.() -> MovieDetails? = details@{
    // Skip the fetch when a synopsis is already shown and details exist from either source.
    if (synopsis != null && (movie != null || item.serieitem != null)) return@details null
    val stream = item.voditem
    val id = if (stream != null) {
        stream.getStreamId()
    } else {
        // A tile with neither a movie nor a series stream has nothing to fetch.
        val series = item.serieitem ?: return@details null
        series.getSeriesId()
    }
    val resp = try {
        val request = activeRequest
        if (request == null) {
            null
        } else {
            val isSeries = item.serieitem != null
            // Only the fetch runs on IO; the block then resumes on the caller's dispatcher, where
            // the views below are updated.
            withContext(Dispatchers.IO) { request.fetch(id, isSeries) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    // Only apply the response while the same tile is still selected, and only fill what is missing.
    if (currentItem?.id == item.id && resp != null) {
        if (synopsis == null && resp.synopsis != null) {
            synopsis = resp.synopsis
            synopsisView.text = resp.synopsis
        }
        // A tile that already has a backdrop keeps it.
        if (movie?.backdropPath.isNullOrBlank()) resp.backdrop?.let { removeBinding(it) }
    }
    resp
}

private fun CoreRepository.searchCatalog(genreId: String?): suspend CoroutineScope.() -> List<CatalogItem> = {
    val related = if (genreId == null || genreId.isBlank() || genreId == "0") {
        emptyList()
    } else if (!isSeries) {
        dao.moviesInGenres(category, listOf(genreId), 48).map { movieItem(it) }
    } else {
        dao.seriesInGenres(category, listOf(genreId), 48).map { seriesItem(it) }
    }
    val first = related.filter { isVisible(it) }.distinctBy { it.id() }.take(16)
    if (first.size == 16) {
        first
    } else {
        // Not enough related titles: pad with the first page of the category.
        val more = if (!isSeries) {
            dao.loadMovies(category, 48, 0).map { movieItem(it) }
        } else {
            dao.loadSeriesInCategory(category, 48, 0).map { seriesItem(it) }
        }
        (first + more.filter { isVisible(it) }).distinctBy { it.id() }.take(16)
    }
}

private fun CatalogStore.clearCatalog(key: String): suspend CoroutineScope.() -> Unit = {
    val error = runCatching { CatalogStore.dao().clearCatalog(key) }.exceptionOrNull()
    if (error != null) {
        Log.e(logTag, "Erro ao limpar catalogo Room: ${error.message}")
    }
}

private fun XtreamApi.fetchLiveCategories(user: String, password: String): suspend CoroutineScope.() -> List<*> = {
    try {
        (putCache(user, password, "get_live_categories").body() as List<*>?) ?: emptyList<Any>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList<Any>()
    }
}

/** A pairing server on address serving the activation page; null when it cannot start. */
internal suspend fun ActivationController.createPairingServer(address: Inet4Address, generation: Int): PairingServer? =
    coroutineScope { buildActivationPage(address, generation).invoke(this) }

private fun ActivationController.buildActivationPage(
    address: Inet4Address,
    port: Int
): suspend CoroutineScope.() -> PairingServer? = {
    runCatching {
        val logoBytes = ByteArrayOutputStream().use { output ->
            val logo = BitmapFactory.decodeResource((activity as LoginActivity).resources, R.drawable.legaz_logo)
            logo.compress(Bitmap.CompressFormat.PNG, 100, output)
            // Safe to recycle here: the PNG bytes are already in the output stream.
            logo.recycle()
            output.toByteArray()
        }
        val asset = if (AppLocale.language == "en") "local-activation-en.html" else "local-activation.html"
        val html = (activity as LoginActivity).assets.open(asset).bufferedReader().use { it.readText() }
            .replace("__LOGO__", "data:image/png;base64," + Base64.encodeToString(logoBytes, 2))
        PairingServer(address, html, IndexedSource(this@buildActivationPage, port))
    }.getOrNull()
}

private fun startDetailsCoroutine(
    streamId: String,
    categoryId: String,
    streamIndex: String
): suspend CoroutineScope.() -> Any? = {
    withContext(Dispatchers.IO) { loadLiveChannels(streamId, categoryId, streamIndex) }
}

/** The catch-up channels job (kind 4): the account's live channels with an archive, and its live categories. */
fun MultiCaseCoroutine(host: String, username: String, password: String, completion: kotlin.coroutines.Continuation<*>?, kind: Int) =
    startDetailsCoroutine(host, username, password)

private fun <T> completeTask(
    deferred: CompletableDeferred<T>,
    block: suspend CoroutineScope.() -> T
): suspend CoroutineScope.() -> Unit = {
    deferred.completeWith(runCatching { block() })
}

internal fun SpeedTestActivity.runSpeedTest(latencyRes: SpeedResult): suspend CoroutineScope.() -> Unit = {
    try {
        val state = SpeedResultWrapper(this@runSpeedTest, 7, latencyRes)
        withContext(Dispatchers.IO) { latencyRes.measure(state) }
        // Identity check: if a newer run has replaced testTask, this finished run leaves the
        // button label alone.
        if (testTask === latencyRes) {
            action.text = if (AppLocale.language == "en") "Run again" else "Repetir prueba"
        }
    } catch (e: CancellationException) {
        throw e
    } catch (failure: Exception) {
        // Only report the failure if this run is still the current one.
        if (testTask === latencyRes && isActive) {
            Log.w("SpeedTest", "Measurement failed", failure)
            status.text = if (AppLocale.language == "en") "Could not complete. Check your connection." else "No se pudo completar. Comprueba tu conexión."
            action.text = if (AppLocale.language == "en") "Retry" else "Reintentar"
        }
    }
}

/** Shows a backdrop the provider gave for the selected title. */
private fun CinemaBrowseView.removeBinding(url: String) = loadBackdrop(url)

/**
 * The provider-details lookup of the selected card (kind 0): plot, backdrop and release year from
 * the account's server, run beside the TMDB search (see loadCinemaDetails).
 */
class ReleaseInfoTask(
    private val browse: CinemaBrowseView,
    private val meta: CinemaMetadata?,
    private val item: CatalogTile,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> MovieDetails? {
    override suspend fun invoke(scope: CoroutineScope): MovieDetails? = browse.loadCinemaDetails(meta, item).invoke(scope)
}

/**
 * The provider details of one movie (get_vod_info) or series (get_series_info) from the account
 * this details client was built for (SeriesInfoFetch): its synopsis, TMDB id and first backdrop;
 * null when the server has none.
 */
internal suspend fun AppHelper.fetch(id: Any, isSeries: Boolean): MovieDetails? {
    val streamId = id.toString().toIntOrNull() ?: return null
    val info = SeriesInfoFetch(streamId, this, isSeries)()?.info ?: return null
    @Suppress("UNCHECKED_CAST")
    val backdrops = info.backdropPaths as List<String>?
    val synopsis = listOf(info.plot, info.overview, info.description).firstOrNull { !it.isNullOrBlank() }
    return MovieDetails(synopsis, info.tmdbId?.trim()?.toIntOrNull(), backdrops?.firstOrNull { it.isNotBlank() })
}

/** The Room catalogue store whose account rows can be cleared. */
object CatalogStore {
    const val logTag = "CatalogStore"

    @JvmStatic
    fun dao(): CatalogRepository = AppContainer.instance.catalogRepository()
}

/** Removes every catalogue row of one account. */
private suspend fun CatalogRepository.clearCatalog(key: String) = deleteAccount(key)
