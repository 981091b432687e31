// First-commit code of MultiCaseCoroutine.kt that waits on missing types: loadStreamDetails,
// StateHolder, StateLoader, SpeedResult, SpeedResultWrapper, SpeedResult.measure and the
// SpeedTestActivity views action/status. Moved here verbatim; on the pom exclude list.
package unnamed

import android.util.Log
import com.lanrivik.yorch.SpeedTestActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private fun startDetailsCoroutine(
    streamId: String,
    categoryId: String,
    streamIndex: String
): suspend CoroutineScope.() -> Any? = {
    withContext(Dispatchers.IO) { loadStreamDetails(streamId, categoryId, streamIndex) }
}

private fun StateHolder.refreshState(loader: StateLoader): suspend CoroutineScope.() -> Unit = {
    value = loader.load()
}

private fun SpeedTestActivity.runSpeedTest(latencyRes: SpeedResult): suspend CoroutineScope.() -> Unit = {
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
