package unnamed

import com.lanrivik.yorch.SpeedTestActivity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The speed test job started by the test screen's button (kind 8): runSpeedTest. */
class MultiCaseCoroutine(
    private val tester: SpeedTester,
    private val activity: SpeedTestActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { activity.runSpeedTest(tester)(scope) }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}

/** runSpeedTest's names: the tester of a run, the view of its readings, its button and status line. */
typealias SpeedResult = SpeedTester
typealias SpeedResultWrapper = DataFetcher

val SpeedTestActivity.action: android.widget.TextView get() = startButton
val SpeedTestActivity.status: android.widget.TextView get() = statusText

/** One run of the tester: LatencyTester measures and shows its readings through state. */
suspend fun SpeedTester.measure(state: DataFetcher) = coroutineScope { with(LatencyTester(state, this@measure)) { run() } }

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
