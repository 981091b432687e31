package unnamed

import com.lanrivik.yorch.SpeedTestActivity
import java.io.IOException
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The speed test job started by the test screen's button (kind 8): latency pings, then the
 * download and the upload measured over parallel requests of the tester. Every step is shown on
 * the screen as a Reading (DispatchRunnable2 kind 9 drops readings of a replaced tester).
 */
class MultiCaseCoroutine(
    private val tester: SpeedTester,
    private val activity: SpeedTestActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }

    private fun report(reading: Reading) = activity.runOnUiThread(DispatchRunnable2(activity, tester, reading, 9))

    private suspend fun run() {
        try {
            report(Reading(TestPhase.LATENCY, 0, null, null, null))
            val samples = ArrayList<Double>()
            for (i in 0 until 6) {
                val start = System.nanoTime()
                // The nonce makes every ping URL unique; the first ping only warms the connection up.
                withContext(Dispatchers.IO) { tester.fetch("__down?bytes=0&nonce=$start", 5_000L, null, SuspendFunction1 { Unit }) }
                if (i > 0) samples.add((System.nanoTime() - start) / 1_000_000.0)
                report(Reading(TestPhase.LATENCY, (i + 1) * 3, samples.lastOrNull(), null, null))
            }
            val latency = samples.sorted()[samples.size / 2]
            // Download fills 20..70 of the bar, upload 70..99.
            val download = measure(null) { p, speed -> report(Reading(TestPhase.DOWNLOAD, 20 + p / 2, latency, speed, null)) }
            val payload = ByteArray(8_000_000).also { Random().nextBytes(it) }
            val upload = measure(payload) { p, speed -> report(Reading(TestPhase.UPLOAD, 70 + p * 29 / 100, latency, download, speed)) }
            report(Reading(TestPhase.COMPLETE, 100, latency, download, upload))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed request ends the test: the screen shows it and offers a new start.
            activity.runOnUiThread {
                if (activity.testTask === tester && !activity.isFinishing) {
                    val en = AppLocale.language == "en"
                    activity.statusText?.text = if (en) "Test failed" else "La prueba fall\u00f3"
                    activity.startButton?.text = if (en) "Start test" else "Iniciar prueba"
                }
            }
        } finally {
            tester.cancelAll()
        }
    }

    /**
     * Mbit/s over the tester's parallel requests: the bytes of the warm-up window are left out, then
     * the transfer is measured for readTimeoutMs, reporting every 250 ms. Upload posts payload.
     */
    private suspend fun measure(payload: ByteArray?, progress: (Int, Double?) -> Unit): Double = coroutineScope {
        val bytes = AtomicLong()
        val done = AtomicBoolean(false)
        val total = tester.warmupTimeoutMs + tester.readTimeoutMs
        val timeout = tester.connectTimeoutMs + total
        val jobs = List(tester.parallelRequests) {
            launch(Dispatchers.IO) {
                while (!done.get()) {
                    try {
                        transfer(payload, timeout, bytes, done)
                    } catch (e: Exception) {
                        // Requests cut by the end of the measurement are expected.
                        if (done.get() || e is CancellationException) break
                        throw e
                    }
                }
            }
        }
        try {
            val started = System.nanoTime()
            progress(0, null)
            delay(tester.warmupTimeoutMs)
            tester.throwIfStopped()
            val baseBytes = bytes.get()
            val baseNanos = System.nanoTime()
            while (true) {
                delay(250L)
                tester.throwIfStopped()
                val now = System.nanoTime()
                val percent = ((now - started) / 1_000_000L * 100L / total).toInt().coerceIn(0, 100)
                // bytes * 8000 / ns is Mbit/s.
                progress(percent, (bytes.get() - baseBytes) * 8_000.0 / (now - baseNanos).coerceAtLeast(1L))
                if (now - baseNanos >= tester.readTimeoutMs * 1_000_000L) break
            }
            val moved = bytes.get() - baseBytes
            if (moved <= 0) throw IOException("No measured transfer")
            moved * 8_000.0 / (System.nanoTime() - baseNanos).coerceAtLeast(1L)
        } finally {
            done.set(true)
            tester.cancelAll()
            jobs.forEach { it.cancel() }
        }
    }

    private fun transfer(payload: ByteArray?, timeout: Long, bytes: AtomicLong, done: AtomicBoolean) {
        if (payload == null) {
            tester.fetch("__down?bytes=25000000", timeout, null, TaskRunnable2(done, tester, ByteArray(65_536), bytes, 4))
        } else {
            tester.fetch("__up", timeout, payload.toRequestBody("application/octet-stream".toMediaType()), SuspendFunction1 {
                bytes.addAndGet(payload.size.toLong())
                Unit
            })
        }
    }
}
