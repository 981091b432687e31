/*
 * Shows the loading presentation, then runs loadStartupData for the account inside a fresh
 * coroutine scope.
 */
package unnamed

import com.lanrivik.yorch.SplashActivity
import kotlinx.coroutines.coroutineScope

internal suspend fun SplashActivity.startLoading(host: String, username: String, password: String, data: Map<*, *>) {
    loadingPresentation.show()
    coroutineScope {
        loadStartupData(host, username, password, data)
    }
}
