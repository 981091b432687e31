@file:JvmName("SplashStartup")

package unnamed

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.lanrivik.yorch.SplashActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * J1b after a verified provider login: the catalogue download of the content-loading splash, on
 * the activity's lifecycle scope. A failed download goes back to the login screen as a
 * connection error.
 */
fun SplashActivity.launchStartup(dns: String, user: String, pass: String): Job = lifecycleScope.launch {
    try {
        loadingPresentation.show()
        loadStartupData(dns, user, pass, emptyMap<String, Any>())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("SplashActivity", "Fallo la precarga del catalogo", e)
        if (isActivityAlive) handleLoginResult(LoginError.CONNECTION_ERROR)
    }
}

/** Loads the catalogue (Room cache when fresh, else the six provider lists), then opens the home screen. */
suspend fun SplashActivity.loadStartupData(host: String, username: String, password: String, data: Map<*, *>) {
    PreloadCoroutine(this, host, username, password, 0).invoke()
    if (isActivityAlive) runOnUiThread { openMain() }
}

/** The profile's catalogue on the TOP profile path: the same preload (Room cache when fresh, else the provider lists). */
suspend fun SplashActivity.loadProfileContent(host: String, username: String, password: String) {
    PreloadCoroutine(this, host, username, password, 0).invoke()
}

/**
 * Prepares the TOP 10 of one kind (0 movies, 1 series) for the profile: nothing to do when the kind
 * is off or its ranking is still cached (CinemaTopCache, 12 hours), else CinemaTitleLoader ranks
 * it. A kind with nothing to rank is a [MissingDataException].
 */
suspend fun SplashActivity.prepareTop(host: String, username: String, password: String, kind: Int) {
    val isTv = kind == 1
    if (!(if (isTv) AppSettings.isSeriesEnabled() else AppSettings.isMovieEnabled())) return
    if (CinemaTopCache.load(this, CatalogRepository.buildCacheKey(host, username, password), isTv) != null) return
    val prepared = CinemaTitleLoader(this, isTv).invoke().second
    if (prepared == null || prepared.items.isEmpty()) {
        throw MissingDataException(if (isTv) "No TOP series for $username@$host" else "No TOP movies for $username@$host")
    }
}
