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
        loadingPresentation?.show()
        AppConfig.catalogReady = false // the TOP preparation waits for this login's catalogue
        loadStartupData(dns, user, pass, emptyMap<String, Any>())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("SplashActivity", "Fallo la precarga del catalogo", e)
        if (isActivityAlive) handleLoginResult(LoginError.CONNECTION_ERROR)
    }
}

/** Loads the catalogue (Room cache when fresh, else the six provider lists) and prepares the TOP rankings, then opens the home screen. */
suspend fun SplashActivity.loadStartupData(host: String, username: String, password: String, data: Map<*, *>) {
    SplashContentLoader.loadSplashContent(this, username, host, password)
}
