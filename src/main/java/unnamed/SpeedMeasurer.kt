/*
 * Measures throughput in megabits per second. It launches config.parallelRequests IO coroutines
 * that all call config.fetch with one shared byte counter, one flag and the same payload, then
 * samples that counter from the calling coroutine. After the warm-up delay it takes a baseline. It
 * then samples at most every 250 ms, reporting progress and current speed, until durationMillis
 * has passed since that baseline.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class SpeedMeasurer(
    private val config: SpeedTester,
    private val durationMillis: Long,
    private val randomPayload: Boolean,
    private val progressCallback: (Int, Double?) -> Unit
) {
    suspend fun measure(scope: CoroutineScope): Double {
        val bytesTransferred = AtomicLong()
        val running = AtomicBoolean(false)
        val startedNanos = System.nanoTime()
        // Progress spans the warm-up window plus the measuring window.
        val timeoutMillis = config.warmupTimeoutMs + durationMillis
        val payload = if (randomPayload) {
            // The upload payload is 8,000,000 random bytes, built once and shared by every
            // request; without randomPayload it is null.
            ByteArray(8_000_000).also { Random().nextBytes(it) }
        } else null
        val jobs = buildList {
            repeat(config.parallelRequests) {
                add(scope.launch(Dispatchers.IO) {
                    config.fetch(payload, timeoutMillis, bytesTransferred, running)
                })
            }
        }

        // Called from finally, so the shared flag is set and every request is cancelled whether
        // measuring finishes, throws or is cancelled.
        fun finish() {
            running.set(true)
            config.cancelAll()
            jobs.forEach { it.cancel() }
        }

        try {
            progressCallback(0, null)
            // Bytes moved during the warm-up window are excluded, because the baseline is taken
            // after it.
            delay(config.warmupTimeoutMs)
            config.throwIfStopped()
            val baselineBytes = bytesTransferred.get()
            val baselineNanos = System.nanoTime()
            while (true) {
                delay(minOf(250L, durationMillis))
                config.throwIfStopped()
                val nowNanos = System.nanoTime()
                // Progress counts from the start, warm-up included, against the whole window. With
                // 2000 ms warm-up and 8000 ms duration, 5000 ms in gives 5000*100/10000 = 50; it
                // is clamped to 0..100.
                val progress = ((nowNanos - startedNanos) / 1_000_000L * 100L / timeoutMillis)
                    .toInt()
                    .coerceIn(0, 100)
                val currentBytes = bytesTransferred.get()
                val elapsedNanos = nowNanos - baselineNanos
                // Bytes times 8000 over nanoseconds is megabits per second: 12,500,000 bytes in
                // 10,000,000,000 ns gives 10.0. The 1 ns floor avoids dividing by zero.
                val speed = (currentBytes - baselineBytes) * 8_000.0 / elapsedNanos.coerceAtLeast(1L)
                progressCallback(progress, speed)
                if (elapsedNanos >= durationMillis * 1_000_000L) break
            }

            val downloadDiff = bytesTransferred.get() - baselineBytes
            val durationNanos = (System.nanoTime() - baselineNanos).coerceAtLeast(1L)
            // A run that moved no bytes after the baseline fails rather than reporting zero.
            if (downloadDiff <= 0) throw IOException("No measured transfer")
            return downloadDiff * 8_000.0 / durationNanos
        } finally {
            finish()
        }
    }
}
