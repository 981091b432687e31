/*
 * Wraps one Retrofit call for a stream's details in a suspending function. The endpoint is chosen
 * by isSeries, the call is enqueued, and the coroutine resumes with the response body or with the
 * failure.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches the series or VOD info of a stream from the Xtream API.
 */
internal class SeriesInfoFetch(
    private val streamId: Int,
    private val helper: AppHelper,
    private val isSeries: Boolean,
) {
    /**
     * Returns null when Retrofit gives no body, as for a non-2xx response. Network failures are
     * rethrown to the caller.
     */
    suspend operator fun invoke(): SearchResponse? =
        suspendCancellableCoroutine { cont ->
            val call = if (isSeries) {
                (helper.primary as XtreamApi).getSeriesSynopsis(
                    helper.dispatcher as String,
                    helper.client as String,
                    "get_series_info",
                    streamId,
                )
            } else {
                (helper.primary as XtreamApi).getVodInfo(
                    helper.dispatcher as String,
                    helper.client as String,
                    "get_vod_info",
                    streamId,
                )
            }
            // Cancelling the coroutine also cancels the HTTP call.
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(
                object : retrofit2.Callback<SearchResponse> {
                    override fun onResponse(
                        call: retrofit2.Call<SearchResponse>,
                        response: retrofit2.Response<SearchResponse>,
                    ) {
                        // The isActive check keeps a late callback from resuming a continuation
                        // that was already cancelled.
                        if (cont.isActive) cont.resume(response.body())
                    }

                    override fun onFailure(call: retrofit2.Call<SearchResponse>, t: Throwable) {
                        if (cont.isActive) cont.resumeWithException(t)
                    }
                },
            )
        }
}
