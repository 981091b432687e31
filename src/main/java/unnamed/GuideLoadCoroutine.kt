package unnamed

import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import retrofit2.Response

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
        provider: CatalogRepository2,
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
        callback: LiveStream,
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
        // Function2 callback, mode 1 an XtreamApi and LiveStream.
        return when (mode) {
            0 -> try {
                (service as CatalogRepository2).loadFullCatalog(cacheKey, locale, api as String, wu as (Int, Int) -> Any?)
                Unit
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Si el inicio de sesión falla, se registra el resultado de la alternativa y se relanza el error
                val app = UnitVApp.instance
                // The flag takes the registration result before the original exception is
                // rethrown.
                AppConfig.catalogReady = (service as CatalogRepository2).loadCatalogFromCache(app, cacheKey, locale, api as String)
                throw exception
            }
            else -> {
                val xtreamApi = api as XtreamApi
                // Both requests start concurrently in the caller's scope; a failed guide response
                // cancels this one and returns null.
                val first = scope.async(Dispatchers.Default) {
                    xtreamApi.episodeLookupFind(cacheKey, locale, wu as LiveStream)
                }
                val source = scope.async(Dispatchers.Default) {
                    xtreamApi.episodeLookupStreamData(cacheKey, locale, wu as LiveStream)
                }
                // Primero se espera la respuesta de la guía; el otro resultado solo si fue correcta
                val items = source.await() as Response<*>
                if (!items.isSuccessful) {
                    first.cancel()
                    Logger2.log("Guide unavailable")
                    null
                } else {
                    val response = first.await()
                    // A null body or null items list yields an empty list.
                    val ops = (items.body() as EpgResponse?)?.items ?: emptyList()
                    Pair(response, ops)
                }
            }
        }
    }
}
