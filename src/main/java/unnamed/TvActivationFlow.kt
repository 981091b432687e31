package unnamed

import com.lanrivik.yorch.LoginActivity
import com.lanrivik.yorch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A coroutine block in one of two roles, chosen by the constructor: the TV activation loop of an
 * ActivationController, or one short-EPG fetch whose result is the programme list.
 */
class TvActivationFlow private constructor(
    private val target: Any,
    private val username: String?,
    private val password: String?,
    private val number: Int,
) : suspend (CoroutineScope) -> Any? {

    /** Runs [runActivation] for [controller]; [generation] goes to the pairing servers it creates. */
    constructor(controller: ActivationController, generation: Int, completion: Continuation<*>?) :
        this(controller, null, null, generation)

    /** Fetches the short EPG of [streamId] and yields its programme list. */
    constructor(api: XtreamApi, username: String?, password: String?, streamId: Int, completion: Continuation<*>?) :
        this(api, username, password, streamId)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (target is ActivationController) runActivation(target, scope, number)
        else fetchShortEpg(target as XtreamApi, username.orEmpty(), password.orEmpty(), number).items

    /**
     * Suspends until the Retrofit callback fires and never throws for network or HTTP errors. Both
     * end as an empty EpgResponse, so callers cannot tell "no programmes" from a failure.
     */
    suspend fun fetchShortEpg(api: XtreamApi, host: String, input: String, port: Int): EpgResponse = suspendCancellableCoroutine { continuation ->
        val call = api.requestEpg(host, input, port, 4, "get_short_epg")
        // Cancelling the coroutine also cancels the in-flight HTTP call.
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback<EpgResponse> {
            override fun onResponse(call: Call<EpgResponse>, response: Response<EpgResponse>) {
                // Retrofit gives a null body for unsuccessful responses, so those also map to an
                // empty list.
                continuation.resume(response.body() ?: EpgResponse(emptyList()))
            }

            override fun onFailure(call: Call<EpgResponse>, t: Throwable) { continuation.resume(EpgResponse(emptyList())) }
        })
    }

    /**
     * Polls every five seconds until the scope is cancelled. For example, a server started at
     * clock 0 is replaced once the clock reads 600000. Assumes controller.activity is a
     * LoginActivity, or the casts below throw.
     */
    suspend fun runActivation(controller: ActivationController, scope: CoroutineScope, port: Int) {
        var servedIp: String? = null
        while (scope.isActive) {
            val address = withContext(Dispatchers.IO) { controller.resolveLocalAddress() }
            val ip = address?.hostAddress
            // The running pairing server is kept while the address is unchanged and it is younger than ten minutes.
            val stale = address != null && (controller.pairingServer == null ||
                servedIp != ip ||
                ((controller.pairingServer!!.clock() as Number).toLong() - controller.pairingServer!!.startTime) >= 600_000L)
            // Clearing servedIp forces a new server as soon as an address returns.
            if (address == null) {
                controller.pairingServer?.close()
                controller.pairingServer = null
                servedIp = null
                (controller.activity as LoginActivity).run {
                    findViewById<ImageView>(R.id.login_activation_qr).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.login_activation_status).text = if (AppLocale.language == "en") "Connect your TV to Wi-Fi or Ethernet to display the QR code." else "Conecta tu TV a Wi-Fi o Ethernet para mostrar el QR."
                }
            } else if (stale) {
                // The old server is closed before a new one is created on the same port.
                controller.pairingServer?.close()
                controller.pairingServer = null
                // Creation is not cancellable so that a server created after cancellation can still be closed.
                val created = withContext(Dispatchers.IO + NonCancellable) { controller.createPairingServer(address, port) }
                // A cancellation that arrived during creation is detected here, and the new server
                // is closed instead of stored.
                if (!scope.isActive) {
                    created?.close()
                    return
                }
                controller.pairingServer = created
                // This is recorded even when creation failed. The null server keeps the state
                // stale, so the next pass retries after five seconds.
                servedIp = address.hostAddress
                (controller.activity as LoginActivity).run {
                    if (created == null) {
                        findViewById<ImageView>(R.id.login_activation_qr).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.login_activation_status).text = if (AppLocale.language == "en") "Could not create the QR code. Retrying…" else "No se pudo crear el QR. Reintentando…"
                    } else {
                        val bitmap = withContext(Dispatchers.Default) { created.generateQrBitmap() }
                        findViewById<ImageView>(R.id.login_activation_qr).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.login_activation_qr).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.login_activation_status).text = if (AppLocale.language == "en") "Scan with your phone and sign in. Both devices must be on the same network." else "Escanea con tu celular e ingresa tu cuenta. Ambos deben estar en la misma red."
                    }
                }
            }
            delay(5000)
        }
    }
}

/** The login screen's activation job of one generation: keeps the pairing server and its QR up to date. */
fun activationJob(controller: ActivationController, generation: Int): suspend CoroutineScope.() -> Unit =
    { TvActivationFlow(controller, generation, null).runActivation(controller, this, generation) }

/** The QR code (640 px, margin 1) of the pairing page's URL that the phone opens. */
private fun PairingServer.generateQrBitmap(): Bitmap {
    val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 640, 640, mapOf(EncodeHintType.MARGIN to 1))
    val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
    for (y in 0 until 640) for (x in 0 until 640) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
    return bitmap
}
