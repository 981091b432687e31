package unnamed

import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Corrutina de inicio de sesión (modo 0) o de carga paralela de la guía (modo 1).
 */
class GuideLoadCoroutine {
    private val mode: Int
    private val cacheKey: String
    private val locale: String
    private val service: Any?
    private val target: Any?
    private val callback: Any?

    constructor(
        provider: AccountRepository,
        cacheKey: String,
        locale: String,
        target: String,
        callback: Function2<*, *, *>,
    ) {
        this.mode = 0
        this.service = provider
        this.cacheKey = cacheKey
        this.locale = locale
        this.target = target
        this.callback = callback
    }

    constructor(
        api: XtreamApi,
        cacheKey: String,
        locale: String,
        callback: ChannelLike,
    ) {
        this.mode = 1
        this.service = null
        this.target = api
        this.cacheKey = cacheKey
        this.locale = locale
        this.callback = callback
    }

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val wu = callback
        val api = target

        // The casts below depend on the constructor used: mode 0 holds a String target and
        // Function2 callback, mode 1 an XtreamApi and ChannelLike.
        return when (mode) {
            0 -> try {
                (service as AccountRepository).loginUser(cacheKey, locale, api as String, wu as Function2<*, *, *>)
                Unit
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Si el inicio de sesión falla, se registra el resultado de la alternativa y se relanza el error
                val app = UnitVApp.instance
                // The flag takes the registration result before the original exception is
                // rethrown.
                AppConfig.preloadSucceeded = (service as AccountRepository).registerUserLogin(app, cacheKey, locale, api as String)
                throw exception
            }
            else -> {
                val xtreamApi = api as XtreamApi
                // Both requests start concurrently in the caller's scope; a failed preview returns
                // null without awaiting this one.
                val first = scope.async(Dispatchers.Default) {
                    xtreamApi.aggregateSeries(cacheKey, locale, wu as ChannelLike)
                }
                val source = scope.async(Dispatchers.Default) {
                    xtreamApi.collectSeriesPreview(cacheKey, locale, wu as ChannelLike)
                }
                // Primero se espera la respuesta de la guía; el otro resultado solo si fue correcta
                val items = source.await() as ApiResponse
                if (!items.raw.isSuccessful) {
                    Logger2.log("Guide unavailable")
                    null
                } else {
                    val response = first.await()
                    // A null body or null items list yields an empty list.
                    val ops = (items.body as EpgResponse?)?.items ?: emptyList()
                    Pair2(response, ops)
                }
            }
        }
    }
}
