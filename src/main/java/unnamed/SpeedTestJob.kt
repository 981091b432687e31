package unnamed

import android.util.Log
import com.lanrivik.yorch.SpeedTestActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The speed test job started by the test screen's button (kind 8), as runSpeedTest drives it: the
 * tester's LatencyTester runs on IO and shows its readings through DataFetcher kind 7; at the end
 * the button offers a new run, or the status tells of the failure. A replaced tester changes nothing.
 */
class MultiCaseCoroutine(
    private val tester: SpeedTester,
    private val activity: SpeedTestActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { scope.runTest() }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }

    private suspend fun CoroutineScope.runTest() {
        val en = AppLocale.language == "en"
        try {
            withContext(Dispatchers.IO) { with(LatencyTester(DataFetcher(activity, 7, tester), tester)) { run() } }
            if (activity.testTask === tester) {
                activity.startButton?.text = if (en) "Run again" else "Repetir prueba"
            }
        } catch (e: CancellationException) {
            throw e
        } catch (failure: Exception) {
            if (activity.testTask === tester && isActive) {
                Log.w("SpeedTest", "Measurement failed", failure)
                activity.statusText?.text = if (en) "Could not complete. Check your connection." else "No se pudo completar. Comprueba tu conexión."
                activity.startButton?.text = if (en) "Retry" else "Reintentar"
            }
        }
    }
}

/** LatencyTester's name for the phase of a reading. */
typealias MeasurePhase = TestPhase

private typealias ReadingOf = Reading
private typealias MeasurerOf = SpeedMeasurer

/** The readings LatencyTester builds: phase and progress alone, or the final one with every value. */
fun Reading(phase: TestPhase, progress: Int) = ReadingOf(phase, progress, null, null, null)

fun Reading(phase: TestPhase, progress: Int, medianLatencyMs: Double, downloadMbps: Double, uploadMbps: Double) =
    ReadingOf(phase, progress, medianLatencyMs, downloadMbps, uploadMbps)

/** A measurement as LatencyTester asks for it: readTimeoutMs long, uploading or not, progress to onProgress. */
fun SpeedMeasurer(client: SpeedTester, readTimeoutMs: Long, upload: Boolean, onProgress: SuspendFunction2) =
    MeasurerOf(client, readTimeoutMs, upload) { percent, mbps -> onProgress.invoke(percent, mbps) }

suspend fun SpeedMeasurer.measure(): Double = coroutineScope { measure(this) }

/**
 * One of SpeedMeasurer's parallel request streams: downloads (payload null) or posts payload, one
 * request after the other until the measurement ends (done), adding the bytes moved to bytes.
 * Requests cut by the end of the measurement are expected.
 */
fun SpeedTester.fetch(payload: ByteArray?, timeoutMs: Long, bytes: AtomicLong, done: AtomicBoolean) {
    while (!done.get()) {
        try {
            if (payload == null) {
                fetch("__down?bytes=25000000", timeoutMs, null, TaskRunnable2(done, this, ByteArray(65_536), bytes, 4))
            } else {
                fetch("__up", timeoutMs, payload.toRequestBody("application/octet-stream".toMediaType()), SuspendFunction1 {
                    bytes.addAndGet(payload.size.toLong())
                })
            }
        } catch (e: Exception) {
            if (done.get()) break
            throw e
        }
    }
}
