package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Shared state of the weekly TMDB lists: the service, one lock and last-fetch time per kind (0 movies, 1 series). */
object TmdbMappers {
    @JvmField
    val api: ApiConfig = TmdbClient.api

    @JvmField
    val json = JsonMapper()

    @JvmField
    val locks = arrayOf(Mutex(), Mutex())

    @JvmField
    val lastFetchTimes = LongArray(2)

    /** The status of the load a call runs for: a 429 answer (TMDB's rate limit) marks it rate limited. */
    class RateLimitWatch(@JvmField val status: LoadStatus) : AbstractCoroutineContextElement(RateLimitWatch) {
        companion object Key : CoroutineContext.Key<RateLimitWatch>
    }

    /** Runs the call; the body of a successful response, an HttpException otherwise. Cancelling cancels the call. */
    suspend fun <T> awaitBody(call: Call<T>): T? = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.code() == 429) continuation.context[RateLimitWatch]?.status?.rateLimited = true
                if (response.isSuccessful) continuation.resume(response.body()) else continuation.resumeWithException(HttpException(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/** The weekly trending calls, each with the app's TMDB key and the given language. */
object TmdbService {
    fun weeklyMovies(api: ApiConfig, language: String) = api.weeklyMovies(TmdbRepository.API_KEY, language)

    fun weeklySeries(api: ApiConfig, language: String) = api.weeklySeries(TmdbRepository.API_KEY, language)
}
