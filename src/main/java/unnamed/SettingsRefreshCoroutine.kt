package unnamed

import android.widget.TextView
import com.lanrivik.yorch.R
import com.lanrivik.yorch.SettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The settings screen's refresh job, launched on resume and cancelled in onStop and finish: while
 * the screen is visible it re-reads every second the values it shows (refresh interval, episode
 * autoplay, diagnostics status), so a change stored elsewhere appears without leaving the screen.
 */
class SettingsRefreshCoroutine(
    private val activity: SettingsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { refresh(scope) }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }

    private suspend fun refresh(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000L)
            if (activity.isFinishing || activity.isDestroyed) return
            activity.updateRefreshIntervalText()
            activity.updateEpisodeAutoplayText()
            val recording = PlaybackDiagnostics.isEnabled(activity)
            val hasReport = PlaybackDiagnostics.hasReportFile(activity)
            val en = AppLocale.language == "en"
            val view = activity.findViewById<TextView>(R.id.tv_diagnostics_status)
            // Same order as onResume: recording, then a ready report, then disabled.
            view.text = if (recording) (if (en) "RECORDING" else "GRABANDO")
                else if (hasReport) (if (en) "REPORT READY" else "INFORME LISTO")
                else if (en) "DISABLED" else "DESACTIVADO"
            view.setTextColor(ConfigReader.getColor(activity,
                if (recording) R.color.expiry_warning else if (hasReport) R.color.yorchflix_focus else R.color.yorchflix_text_secondary))
        }
    }
}
