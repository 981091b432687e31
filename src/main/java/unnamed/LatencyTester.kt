/*
 * Measures a connection in three steps and returns one combined Reading. Timed pings give a median
 * latency, then a download and an upload SpeedMeasurer run one after the other, each with the
 * median and its own progress callback. The upload callback also gets the download result.
 * Progress goes out through DataFetcher, and the HTTP client is cancelled when the run ends,
 * however it ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LatencyTester(
    private val progress: DataFetcher,
    private val httpClient: SpeedTester
) {
    suspend fun CoroutineScope.run(): Reading {
        try {
            progress.report(Reading(MeasurePhase.LATENCY, 0))

            val samples = mutableListOf<Double>()
            for (i in 0 until LatencyTester.LATENCY_PINGS) {
                val start = System.nanoTime()
                // Appending the start time makes each ping URL different.
                val pingUrl = "__down?bytes=0&nonce=" + start
                httpClient.fetch(pingUrl, 5_000, null, FunctionDispatcher(29))
                // The first ping is a warm-up and is not measured
                if (i > 0) samples.add((System.nanoTime() - start) / 1_000_000.0)
                progress.report(Reading(MeasurePhase.LATENCY, (i + 1) * 3))
            }
            // Five of the six pings are kept, so the sorted index 5 / 2 = 2 is the middle value.
            val median = samples.sorted()[samples.size / 2]

            val t0 = httpClient.readTimeoutMs
            val download = coroutineScope {
                SpeedMeasurer(
                    client = httpClient, readTimeoutMs = t0,
                    upload = false, onProgress = DownloadCallback(progress, median)
                ).measure()
            }

            val t1 = httpClient.readTimeoutMs
            val ul = coroutineScope {
                SpeedMeasurer(
                    client = httpClient, readTimeoutMs = t1,
                    upload = true, onProgress = UploadProgressCallback(progress, median, download)
                ).measure()
            }

            val r = Reading(
                MeasurePhase.DONE, 100,
                medianLatencyMs = median,
                downloadMbps = download,
                uploadMbps = ul
            )
            progress.report(r)
            return r
        } finally {
            // Runs on success, on failure and on cancellation.
            httpClient.cancelAll()
        }
    }

    companion object {
        private const val LATENCY_PINGS = 6
    }
}
