package unnamed

import com.lanrivik.yorch.SplashActivity
import kotlinx.coroutines.coroutineScope

/**
 * Corrutina lanzada desde SplashActivity: precarga (modo 0) o la tarea SpeedProbeWorker (modo 1).
 */
class PreloadCoroutine(
    private val activity: SplashActivity,
    private val primary: String,
    private val secondary: String,
    private val tertiary: String,
    private val mode: Int
) {
    /**
     * Any mode other than 0 runs SpeedProbeWorker inside coroutineScope, which returns only after
     * its children finish.
     */
    suspend operator fun invoke(): Any? = when (mode) {
        0 -> {
            activity.accountRepository.refreshIfStale(primary, secondary, tertiary, DimensionResolver(9, activity)::invoke, SplashOrIndexFunction(0, activity))
            // Success is read from the shared flag that the refresh sets (catalogReady), and a
            // false flag becomes an error.
            if (AppConfig.catalogReady) Unit else error("La precarga no finalizo correctamente.")
        }
        else -> coroutineScope(SpeedProbeWorker(primary, secondary, tertiary, false, activity))
    }
}
