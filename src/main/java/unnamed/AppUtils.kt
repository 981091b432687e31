/*
 * Gathers several small helpers behind one class whose integer variant picks what a shared
 * instance does when a library calls it: Glide model loaders and a bitmap pool that keeps nothing,
 * Gson collection construction, Retrofit body conversion, OkHttp socket adapters and menu
 * callbacks. The companion keeps the shared instances and static helpers. Settings move between
 * the "XTREAM_PREFS" file and AppSettings in both directions. Other helpers build a schedule
 * dialog whose loading runs in ChannelGuideLoader, filter image entries, store subtitle appearance
 * in "subtitle_appearance", and create audio tracks. Call order matters: saveSettings calls
 * getUserAgent, which runs loadPrefs, so memory is refreshed from prefs before the file is cleared
 * and rewritten.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioTrack
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.net.URI
import java.util.ArrayDeque
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import javax.net.ssl.SSLSocket
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.media3.exoplayer.audio.AudioSink
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ByteBufferFileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.Dispatchers
import okhttp3.CipherSuite
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import retrofit2.Converter
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import androidx.media3.common.util.Util

// The variant selects which behaviour a shared instance provides.
class AppUtils(@JvmField val variant: Int) : Converter<Any?, Any?>, CoroutineContext.Key<CoroutineContext.Element>, MenuPresenter.Callback, ModelLoaderFactory<Any, Any>, DeferredSocketAdapter.Factory, BitmapPool, ObjectConstructor<Any> {

    /**
     * Variant 16 gives the shared UnitModelLoader, 22 a ByteBuffer loader and 23 a stream loader.
     * Every other variant, such as 5, falls to ByteBufferFileLoader's factory. The result is cast
     * to ModelLoader<Any, Any> without a check, so the generic types are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (variant) {
            16 -> UnitModelLoader.getInstance<Any>()
            22 -> ByteArrayLoader.ByteBufferFactory().build(factory)
            23 -> ByteArrayLoader.StreamFactory().build(factory)
            else -> ByteBufferFileLoader.Factory().build(factory)
        } as ModelLoader<Any, Any>
    }

    /**
     * Each call returns a new, empty container: TreeSet for variant 27, ArrayDeque for 28, and a
     * ConcurrentSkipListMap for any other variant. The TreeSet uses natural ordering, so its
     * elements must be Comparable.
     */
    override fun construct(): Any {
        return when (variant) {
            27 -> TreeSet<Any>()
            28 -> ArrayDeque<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    /**
     * Returning false reports that the submenu was not handled here, so opening it is left to the
     * menu's default handling.
     */
    override fun onOpenSubMenu(value: MenuBuilder): Boolean = false

    /**
     * This is a plain prefix check on the runtime class name. Only sockets from that Conscrypt
     * package are handed to create, which then relies on finding an OpenSSLSocketImpl ancestor.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean =
        socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    /**
     * Nothing is kept per menu, so closing needs no cleanup.
     */
    override fun onCloseMenu(value: MenuBuilder, flag: Boolean) {}

    /**
     * The search goes by simple name, not by class identity, so any ancestor called
     * OpenSSLSocketImpl matches, whatever its package.
     */
    override fun create(socket: SSLSocket): SocketAdapter {
        val socketClass = socket.javaClass
        var current: Class<*> = socketClass
        // Walk up the hierarchy to the OpenSSLSocketImpl base class.
        while (current.simpleName != "OpenSSLSocketImpl") {
            // Class.superclass is null once Object is passed, so a hierarchy with no such ancestor
            // ends in an AssertionError instead of looping forever.
            current = current.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        // The found base class is cast to Class<in SSLSocket> without a check and becomes the
        // class the AndroidSocketAdapter works against.
        return AndroidSocketAdapter(current as Class<in SSLSocket>)
    }

    /**
     * There is no pool behind this: every request allocates a fresh bitmap of the exact size and
     * config asked for.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * This is the same allocation as get, so the "dirty" request gets a newly created bitmap just
     * like a clean one.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Put recycles the bitmap at once instead of storing it, so callers must not touch a bitmap
     * after returning it here.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * The pool never holds bitmaps, so trimming, clearing, resizing and teardown have nothing to
     * release.
     */
    override fun trimMemory(level: Int) {}

    override fun clearMemory() {}

    /**
     * A capacity of zero matches the fact that put keeps nothing.
     */
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(multiplier: Float) {}

    override fun teardown() {}

    /**
     * Variant 2 passes a RequestBody through unchanged. Every other variant closes the
     * ResponseBody without reading it and yields Unit, so its content is dropped. A value of the
     * other type fails the cast with ClassCastException.
     */
    override fun convert(value: Any?): Any? {
        return when (variant) {
            2 -> value as RequestBody
            else -> {
                (value as ResponseBody).close()
                Unit
            }
        }
    }

    /**
     * An empty list is returned as the same object, with no dispatch and no preloading.
     */
    suspend fun preloadItems(context: Context, items: ArrayList<CatalogTile>): List<CatalogTile> {
        if (items.isEmpty()) return items

        // Loading suspends the caller while the ContentItemLoader block runs on the IO dispatcher.
        // Its result is both the source of image URLs and the return value.
        val loaded = withContext(Dispatchers.IO, ContentItemLoader.build(items, context))

        // Up to four items per group (with and without details), preferring the primary image.
        val imageUrls = loaded
            .groupBy { it.details != null }
            .values
            .flatMap { it.take(4) }
            .mapNotNull { it.backdropUrl ?: it.posterUrl }

        // Worked example: ten loaded items, six with details and four without, give at most four
        // plus four candidates; items with neither backdrop nor poster add no URL. A timeout after
        // 1800 ms makes withTimeoutOrNull return null, which is ignored, so the loaded items come
        // back whether or not preloading finished.
        withTimeoutOrNull(1800L, ImagePreloader.build(imageUrls, context))
        return loaded
    }

    @Synchronized
    fun findCipherSuite(name: String): CipherSuite {
        // The lookup under both protocol prefixes and the registration happen in okhttp itself.
        return CipherSuite.forJavaName(name)
    }

    /**
     * Tunneling switches the attributes to hardware A/V sync through resolveAudioAttributes. The
     * format comes from the config's sample rate, channel mask and encoding, and the buffer size
     * and session id are passed through unchanged.
     */
    fun createAudioTrack(config: AudioSink.AudioTrackConfig, audioAttributes: androidx.media3.common.AudioAttributes, audioSessionId: Int): AudioTrack {
        val hwAvSync = config.tunneling
        val encoding = config.encoding
        val channelMask = config.channelConfig
        val sampleRate = config.sampleRate
        val sdkInt = Util.SDK_INT
        // From API 23 the builder path is used. It takes the same attributes, format, buffer size
        // and session as the constructor below.
        if (sdkInt >= 23) {
            val format = Util.getAudioFormat(sampleRate, channelMask, encoding)
            val attributes = resolveAudioAttributes(audioAttributes, hwAvSync)
            val builder = AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(format)
                .setBufferSizeInBytes(config.bufferSize)
                .setSessionId(audioSessionId)
            // Offloaded playback is set only on API 29 and above, so config.offload has no effect
            // on older devices.
            if (sdkInt >= 29) {
                builder.setOffloadedPlayback(config.offload)
            }
            return builder.build()
        }
        // Below API 23 the constructor is used instead; mode 1 is AudioTrack.MODE_STREAM, so data
        // is written while the track plays.
        return AudioTrack(
            resolveAudioAttributes(audioAttributes, hwAvSync),
            Util.getAudioFormat(sampleRate, channelMask, encoding),
            config.bufferSize,
            1,
            audioSessionId
        )
    }

    /**
     * The shared instances differ only by variant. Of them, only VARIANT_16 reaches a specific
     * branch of build and only VARIANT_2 the RequestBody branch of convert; all the others take
     * the else branches of build, construct and convert.
     */
    companion object {

        @JvmField
        val VARIANT_1 = AppUtils(1)

        @JvmField
        val VARIANT_2 = AppUtils(2)

        @JvmField
        val VARIANT_3 = AppUtils(3)

        @JvmField
        val VARIANT_5 = AppUtils(5)

        /** The instance whose loadFilteredSections the home's TOP caches go through. */
        @JvmField
        val kindFive = VARIANT_5

        @JvmField
        val VARIANT_6 = AppUtils(6)

        @JvmField
        val VARIANT_7 = AppUtils(7)

        @JvmField
        val VARIANT_8 = AppUtils(8)

        @JvmField
        val VARIANT_9 = AppUtils(9)

        @JvmField
        val VARIANT_10 = AppUtils(10)

        /**
         * This is a separate object with the same variant as VARIANT_10. It behaves the same, but
         * the two are not the same reference.
         */
        @JvmField
        val VARIANT_10_ALT = AppUtils(10)

        @JvmField
        val VARIANT_12 = AppUtils(12)

        @JvmField
        val VARIANT_14 = AppUtils(14)

        @JvmField
        val VARIANT_16 = AppUtils(16)

        @JvmField
        val VARIANT_17 = AppUtils(17)

        // The key under which a coroutine context keeps its dispatcher (ContinuationInterceptor).
        @JvmField
        val kindSix: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor.Key

        /**
         * This rewrites the whole prefs file from a merge of memory and prefs, then mirrors the
         * result into AppSettings. Strings and the banner list prefer memory and fall back to
         * prefs. The interval and show flags prefer what is stored and fall back to memory.
         */
        @JvmStatic
        fun saveSettings(context: Context) {
            val prefs = context.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)

            // Preserve existing values if the caller didn't provide them.
            val userAgent = getUserAgent(context)
            // Blank values count as missing on both sides, so a whitespace-only setting falls
            // through to the cached one and may end up null.
            val supportWhatsapp =
                trimToNull(AppSettings.supportWhatsapp) ?: trimToNull(prefs.getString("CACHED_SUPPORT_WHATSAPP", null))
            val eventsUrl =
                trimToNull(AppSettings.eventsUrl) ?: trimToNull(prefs.getString("CACHED_EVENTS_URL", null))

            // The prefs fallback runs only when AppSettings has no current banner URLs; the stored
            // list is never merged with the current one.
            val newsBannerUrls = AppSettings.currentNewsBannerUrls().ifEmpty {
                splitUrls(prefs.getString("CACHED_NEWS_BANNER_URLS", null))
            }

            // The single URL takes the explicit setting first, then the first current URL, then
            // the cached single URL. The cached list read above is not consulted for it.
            val newsBannerUrl = trimToNull(AppSettings.newsBannerUrl) ?: AppSettings.currentNewsBannerUrls().firstOrNull()
            ?: trimToNull(prefs.getString("CACHED_NEWS_BANNER_URL", null))

            // A stored interval wins over memory and is clamped to 1..120 seconds: a stored 0
            // becomes 1 and 300 becomes 120.
            val newsBannerIntervalSeconds = (
                if (prefs.contains("CACHED_NEWS_BANNER_INTERVAL_SECONDS"))
                    prefs.getInt(
                        "CACHED_NEWS_BANNER_INTERVAL_SECONDS",
                        AppSettings.newsBannerIntervalSeconds
                    ) else AppSettings.newsBannerIntervalSeconds
                ).coerceIn(1, 120)

            // Unlike the strings, a stored show flag overrides the in-memory value; memory is used
            // only when the key was never written.
            val showTv =
                if (prefs.contains("CACHED_SHOW_TV")) prefs.getBoolean("CACHED_SHOW_TV", AppSettings.showTv) else AppSettings.showTv
            val showMovies =
                if (prefs.contains("CACHED_SHOW_MOVIES")) prefs.getBoolean("CACHED_SHOW_MOVIES", AppSettings.showMovies) else AppSettings.showMovies
            val showSeries =
                if (prefs.contains("CACHED_SHOW_SERIES")) prefs.getBoolean("CACHED_SHOW_SERIES", AppSettings.showSeries) else AppSettings.showSeries
            val showHighlights =
                if (prefs.contains("CACHED_SHOW_HIGHLIGHTS")) prefs.getBoolean("CACHED_SHOW_HIGHLIGHTS", AppSettings.showHighlights) else AppSettings.showHighlights
            val showKids =
                if (prefs.contains("CACHED_SHOW_KIDS")) prefs.getBoolean("CACHED_SHOW_KIDS", AppSettings.showKids) else AppSettings.showKids
            val showExplore =
                if (prefs.contains("CACHED_SHOW_EXPLORE")) prefs.getBoolean("CACHED_SHOW_EXPLORE", AppSettings.showExplore) else AppSettings.showExplore

            // The flags pass through buildVisibility first, so saving can never persist four
            // hidden main sections.
            val visibility = buildVisibility(showTv, showHighlights, showMovies, showSeries, showKids, showExplore)

            // Clear legacy/removed keys (e.g. CACHED_APP_LOGO_URL / CACHED_APP_BACKGROUND_URL).
            prefs.edit {
                // clear() runs inside the same edit, so every key in the file is dropped,
                // including ones this method does not write back. Values read before this point
                // are unaffected.
                clear()

                // showTops is written from memory only, with no prefs fallback.
                putBoolean("CACHED_SHOW_TOPS", AppSettings.showTops)

                putString("CACHED_APP_USER_AGENT", userAgent)
                // putString with a null value acts as a remove, so a missing setting leaves no key
                // behind instead of a stored null.
                putString("CACHED_SUPPORT_WHATSAPP", supportWhatsapp)
                putString("CACHED_EVENTS_URL", eventsUrl)
                putString(
                    "CACHED_NEWS_BANNER_URL",
                    newsBannerUrl
                )
                putString(
                    "CACHED_NEWS_BANNER_URLS", cleanStrings(newsBannerUrls).joinToString("\n")
                )
                putInt("CACHED_NEWS_BANNER_INTERVAL_SECONDS", newsBannerIntervalSeconds)

                // Kids and Explore are stored as computed, but applyVisibility below forces them
                // to false in memory, so prefs and memory can disagree on those two.
                putBoolean("CACHED_SHOW_TV", visibility.showTv)
                putBoolean("CACHED_SHOW_HIGHLIGHTS", visibility.showHighlights)
                putBoolean("CACHED_SHOW_MOVIES", visibility.showMovies)
                putBoolean("CACHED_SHOW_SERIES", visibility.showSeries)
                putBoolean("CACHED_SHOW_KIDS", visibility.showKids)
                putBoolean("CACHED_SHOW_EXPLORE", visibility.showExplore)
            }

            // Keep in-memory settings in sync
            AppSettings.userAgent = userAgent
            AppSettings.supportWhatsapp = supportWhatsapp
            AppSettings.eventsUrl = eventsUrl

            // Keep banners in sync
            AppSettings.newsBannerUrl = newsBannerUrl
            // The raw merged list goes to memory, while prefs received the cleaned one; the two
            // match again only after a reload.
            AppSettings.newsBannerUrls = newsBannerUrls
            AppSettings.newsBannerIntervalSeconds = newsBannerIntervalSeconds

            // Main-section flags are applied last, after the strings are synced.
            applyVisibility(visibility)
        }

        /**
         * The edit happens only when one of the keys exists, which avoids a write on every load.
         * apply() stores the change asynchronously.
         */
        @JvmStatic
        fun removeLegacyKeys(prefs: SharedPreferences) {
            // Drop the cached logo and background URLs.
            if (prefs.contains("CACHED_APP_LOGO_URL") || prefs.contains("CACHED_APP_BACKGROUND_URL")) {
                prefs.edit()
                    .remove("CACHED_APP_LOGO_URL")
                    .remove("CACHED_APP_BACKGROUND_URL")
                    .apply()
            }
        }

        /**
         * Unlike saveSettings, this never clears the file; it only fills memory. Strings and lists
         * are filled only where memory is blank or empty, while stored show flags overwrite memory
         * whenever their key exists.
         */
        @JvmStatic
        fun loadPrefs(context: Context) {
            val prefs = context.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)

            // This runs whether or not the key exists, so a missing key resets showTops to true
            // and replaces whatever was in memory.
            AppSettings.showTops = prefs.getBoolean("CACHED_SHOW_TOPS", true)

            // Legacy keys are dropped on every load, including loads triggered through
            // getUserAgent.
            removeLegacyKeys(prefs)

            // Priority: in-memory value, then cached prefs, then default.
            val ua = trimToNull(AppSettings.userAgent)
                ?: trimToNull(prefs.getString("CACHED_APP_USER_AGENT", null))
                ?: "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
            AppSettings.userAgent = ua

            // A whitespace-only value counts as unset here and is replaced, possibly with null.
            if (AppSettings.supportWhatsapp.isNullOrBlank()) {
                AppSettings.supportWhatsapp = trimToNull(prefs.getString("CACHED_SUPPORT_WHATSAPP", null))
            }
            if (AppSettings.eventsUrl.isNullOrBlank()) {
                AppSettings.eventsUrl = trimToNull(prefs.getString("CACHED_EVENTS_URL", null))
            }

            if (AppSettings.newsBannerUrl.isNullOrBlank()) {
                AppSettings.newsBannerUrl = trimToNull(prefs.getString("CACHED_NEWS_BANNER_URL", null))
            }

            if (AppSettings.newsBannerUrls.isEmpty()) {
                AppSettings.newsBannerUrls = splitUrls(prefs.getString("CACHED_NEWS_BANNER_URLS", null))
            }
            // If no single banner URL is set, fall back to the first one of the list.
            if (AppSettings.newsBannerUrl.isNullOrBlank()) {
                // If the list is also empty, the single URL stays null.
                AppSettings.newsBannerUrl = AppSettings.newsBannerUrls.firstOrNull()
            }

            // The stored interval is clamped to 1..120, exactly as in saveSettings, so load and
            // save agree on the range.
            AppSettings.newsBannerIntervalSeconds = (
                if (prefs.contains("CACHED_NEWS_BANNER_INTERVAL_SECONDS"))
                    prefs.getInt(
                        "CACHED_NEWS_BANNER_INTERVAL_SECONDS",
                        AppSettings.newsBannerIntervalSeconds
                    ) else AppSettings.newsBannerIntervalSeconds
                ).coerceIn(1, 120)

            // Each flag changes only when its key was stored; the default of true is never used
            // because contains() is checked first.
            if (prefs.contains("CACHED_SHOW_TV")) AppSettings.showTv = prefs.getBoolean("CACHED_SHOW_TV", true)
            if (prefs.contains("CACHED_SHOW_HIGHLIGHTS")) AppSettings.showHighlights = prefs.getBoolean("CACHED_SHOW_HIGHLIGHTS", true)
            if (prefs.contains("CACHED_SHOW_MOVIES")) AppSettings.showMovies = prefs.getBoolean("CACHED_SHOW_MOVIES", true)
            if (prefs.contains("CACHED_SHOW_SERIES")) AppSettings.showSeries = prefs.getBoolean("CACHED_SHOW_SERIES", true)

            // Kids + Explore are permanently disabled
            if (prefs.contains("CACHED_SHOW_KIDS")) AppSettings.showKids = prefs.getBoolean("CACHED_SHOW_KIDS", true)
            if (prefs.contains("CACHED_SHOW_EXPLORE")) AppSettings.showExplore = prefs.getBoolean("CACHED_SHOW_EXPLORE", true)

            // Re-running the all-hidden rule here means a hand-edited prefs file with every main
            // section off still shows Highlights.
            val ensured = buildVisibility(
                AppSettings.showTv,
                AppSettings.showHighlights,
                AppSettings.showMovies,
                AppSettings.showSeries,
                AppSettings.showKids,
                AppSettings.showExplore
            )
            applyVisibility(ensured)
        }

        /**
         * Every call runs the full loadPrefs, with its prefs writes and visibility changes, so
         * reading the agent is not free of side effects.
         */
        @JvmStatic
        fun getUserAgent(context: Context): String {
            // Reloads cached prefs into memory; falls back to the default if empty.
            loadPrefs(context)
            return trimToNull(AppSettings.userAgent)
                ?: "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        }

        /**
         * Only TV, Highlights, Movies and Series count for the all-hidden check. For example,
         * (false, false, false, false, true, true) becomes Highlights only, and Kids and Explore
         * are turned off too.
         */
        @JvmStatic
        fun buildVisibility(
            showTv: Boolean,
            showHighlights: Boolean,
            showMovies: Boolean,
            showSeries: Boolean,
            showKids: Boolean,
            showExplore: Boolean,
        ): VisibilityFlags {
            // Never hide every main section: fall back to highlights only.
            if (!showTv && !showHighlights && !showMovies && !showSeries) {
                return VisibilityFlags(false, true, false, false, false, false)
            }
            return VisibilityFlags(showTv, showHighlights, showMovies, showSeries, showKids, showExplore)
        }

        /**
         * Only the four main flags come from the argument; whatever the flags say for Kids and
         * Explore, memory gets false.
         */
        @JvmStatic
        fun applyVisibility(flags: VisibilityFlags) {
            AppSettings.showTv = flags.showTv
            AppSettings.showHighlights = flags.showHighlights
            AppSettings.showMovies = flags.showMovies
            AppSettings.showSeries = flags.showSeries
            // Kids and Explore stay hidden in memory regardless of the flags.
            AppSettings.showKids = false
            AppSettings.showExplore = false
        }

        /**
         * The result keeps first-seen order without duplicates or blanks: "a\n b \n\na" gives
         * ["a", "b"], and null gives an empty list.
         */
        @JvmStatic
        fun splitUrls(raw: String?): List<String> {
            if (raw == null) return emptyList()
            return raw.split('\n')
                .mapNotNull { trimToNull(it) }
                .distinct()
        }

        /**
         * Whitespace-only input becomes null and other input is returned trimmed: "  " gives null
         * and " x " gives "x".
         */
        @JvmStatic
        fun trimToNull(value: String?): String? {
            val t = value?.trim()
            return if (t.isNullOrEmpty()) null else t
        }

        /**
         * Like splitUrls, this trims, drops empties and removes duplicates while keeping the
         * first-seen order.
         */
        @JvmStatic
        fun cleanStrings(values: List<String>): List<String> {
            return values.mapNotNull { trimToNull(it) }.distinct()
        }

        // Decodes Base64 text; keeps the input when it does not decode to readable text.
        @JvmStatic
        fun decodeBase64OrKeep(value: String?): String {
            val source = value ?: ""
            // Text that is not valid Base64 makes Base64.decode throw, and runCatching turns that
            // into null, so the input comes back unchanged.
            val decoded = runCatching {
                val text = String(Base64.decode(source, Base64.DEFAULT), Charsets.UTF_8)
                // Invalid UTF-8 becomes U+FFFD when the String is built, so its presence marks
                // bytes that were not text.
                if (text.isBlank() || text.contains('\ufffd')) {
                    null
                } else if (text.any { Character.isISOControl(it) && it != '\n' && it != '\t' }) {
                    null
                } else {
                    text
                }
            }.getOrNull()
            return decoded ?: source
        }

        /**
         * This returns the same suite as findCipherSuite but without taking that method's lock.
         */
        @JvmStatic
        fun registerCipherSuite(owner: AppUtils, name: String): CipherSuite {
            // okhttp creates and registers the suite under its Java name.
            return CipherSuite.forJavaName(name)
        }

        /**
         * Odd-length or non-hex input makes decodeHex throw instead of returning a partial result.
         */
        @JvmStatic
        fun hexToByteString(hex: String): ByteString {
            // okio checks the even length and decodes the digit pairs.
            return hex.decodeHex()
        }

        @JvmStatic
        fun utf8ByteString(text: String): ByteString {
            // okio keeps the text as the cached UTF-8 form of the new ByteString.
            return text.encodeUtf8()
        }

        // Returns the file name of a TMDB image URL, or null for other hosts.
        @JvmStatic
        fun tmdbImageFileName(url: String?): String? {
            if (url == null) return null
            return runCatching {
                if (url.isBlank()) return null
                val uri = URI(url)
                if (uri.host != null && !uri.host.endsWith("image.tmdb.org")) return null
                uri.path?.substringAfterLast('/')?.takeUnless { it.isBlank() }
            }.getOrNull()
        }

        @JvmStatic
        fun loadImageInto(activity: ViewContext, imageViewId: Int, drawableRes: Int) {
            // Glide refuses to start work for a destroyed activity, so the check comes before
            // Glide.with is called.
            if (activity.isFinishing || activity.isDestroyed) return
            val imageView = activity.findViewById<ImageView>(imageViewId) ?: return
            val requestManager = com.bumptech.glide.Glide.with(activity)
            // Clearing cancels any pending Glide request for the view, so a late image load cannot
            // overwrite the resource set next.
            requestManager.clear(imageView)
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(drawableRes)
        }

        @JvmStatic
        fun showScheduleDialog(
            activity: ViewContext,
            stream: LiveStream,
            providerBaseUrl: String,
            username: String,
            password: String,
            isArchive: Boolean,
            liveTvRepo: Task,
        ) {
            // The subject is fixed to LIVE, so only the first branch is reached and the dialog
            // opens only when EPG catchup is enabled.
            val open = when (StreamType.LIVE) {
                StreamType.LIVE -> AppSettings.isEpgCatchupEnabled()
                StreamType.VOD -> AppSettings.isMovieGuideEnabled()
                StreamType.SERIES -> AppSettings.isSeriesGuideEnabled()
            }

            if (!open) return

            // dp to px
            val ui = { value: Int -> (value * activity.resources.displayMetrics.density).toInt() }

            val sheet = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(ui(28), ui(24), ui(28), ui(20))
                background = PosterHelper.roundedRectDefault(
                    activity, 0xFF07151E.toInt(), 20, 8
                )
            }

            val name = stream.name
            val headerTitle = if (isArchive) {
                "Catchup \u00b7 $name"
            } else {
                val localizedTitle = "" + name
                val defaultTitle = "" + stream.name
                if (AppConfig.language == "") defaultTitle else localizedTitle
            }

            // The header is a white 22sp line built by createTitleView.
            sheet.addView(createTitleView(activity, headerTitle, 22f))

            val statusText =
                if (AppConfig.language == "") "Loading schedule\u2026" else "Cargando programaci\u00f3n\u2026"

            val statusView = TextView(activity).apply {
                text = statusText
                textSize = 13f
                setTextColor(0xFFB5C8D3.toInt())
            }

            sheet.addView(statusView, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = ui(10)
                bottomMargin = ui(14)
            })

            // Both columns scroll, but the scroll views themselves are not focusable, so focus
            // goes to their children.
            val daysContent = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            val daysScrollView = ScrollView(activity).apply {
                this.isFocusable = false
                addView(daysContent)
            }

            val programmeListContent = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            val programmeScrollView = ScrollView(activity).apply {
                this.isFocusable = false
                addView(programmeListContent)
                // The programme column starts hidden and takes no space in the row until it is
                // made visible.
                visibility = View.GONE
            }

            val body = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            // The programme column has a fixed width of 174dp at the start, and the days column
            // takes the remaining width through weight 1. Here -1 is MATCH_PARENT and -2 is
            // WRAP_CONTENT.
            body.addView(
                programmeScrollView,
                LinearLayout.LayoutParams(ui(174), -1).apply { marginEnd = ui(16) })
            body.addView(daysScrollView, LinearLayout.LayoutParams(0, -1, 1f))
            // Height 0 with weight 1 lets the body fill the space left between the status text and
            // the close button.
            sheet.addView(body, LinearLayout.LayoutParams(-1, 0, 1f))

            val closeButton = createTitleView(
                activity, if (AppConfig.language == "") "Close" else "Cerrar", 14f
            ).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                isFocusable = true
                isClickable = true
                background = PosterHelper.buttonBackgroundDefault(activity, 10, 2)
            }

            sheet.addView(closeButton, LinearLayout.LayoutParams(ui(130), ui(44)).apply {
                gravity = Gravity.END
                topMargin = ui(12)
            })

            val dialog = Dialog(activity).apply {
                // Android requires window features to be requested before setContentView, which
                // sets the order of these two calls.
                this.requestWindowFeature(Window.FEATURE_NO_TITLE)
                this.setContentView(sheet)
            }

            // The job is declared before the listeners so that the dismiss listener can capture
            // it; it is assigned only after the dialog is shown.
            var scheduleJob: Job? = null

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            // Dismissing the dialog, whether through the close button or otherwise, cancels the
            // schedule load, so it stops updating views of a closed dialog.
            dialog.setOnDismissListener {
                scheduleJob?.cancel()
                scheduleJob = null
            }

            dialog.show()

            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.7f)
                // Width is the smaller of 760dp and the screen width minus 48dp, and height is the
                // screen height minus 48dp. For example, a 1920 px wide screen at density 2 gives
                // min(1520, 1824) = 1520 px.
                setLayout(
                    minOf(
                        ui(760),
                        activity.resources.displayMetrics.widthPixels - ui(48)),
                    activity.resources.displayMetrics.heightPixels - ui(48)
                )
            }
            // The close button gets initial focus, so it is the first control focused when the
            // dialog opens.
            closeButton.requestFocus()

            // The loader runs in the activity's lifecycleScope, so it ends either when the
            // activity is destroyed or when the dialog is dismissed.
            scheduleJob = activity.lifecycleScope.launch(
                block = { ChannelGuideLoader(
                    providerBaseUrl,
                    dialog,
                    statusView,
                    isArchive,
                    programmeScrollView,
                    username,
                    password,
                    stream,
                    programmeListContent,
                    activity,
                    ui,
                    daysContent,
                    daysScrollView,
                    closeButton,
                    liveTvRepo,
                ).load() }
            )
        }

        @JvmStatic
        fun createTitleView(activity: ViewContext, text: String, size: Float): TextView {
            // The TextView setter interprets size in sp, so the sizes passed in scale with the
            // user's font setting.
            return TextView(activity).apply {
                this.text = text
                this.textSize = size
                this.setTextColor(Color.WHITE)
            }
        }

        @JvmStatic
        fun filterImageEntries(page: SectionSource?, stream: String?): List<CinemaImage> {
            // A null page gives an empty list. When containsMoana(stream) is true, only entries
            // whose iso6391 is the empty string survive.
            val entries = page?.images ?: emptyList()
            val matching = entries.filter { entry ->
                !(containsMoana(stream) && entry.iso6391 != "")
            }
            val withImageExtension = matching.filter { entry ->
                val extensions = setOf<String?>("png", "jpg", "jpeg", "")
                // The extension is the text after the last dot, before any query, lowercased:
                // "/a.JPG?w=1" gives "jpg" and is kept. A path without a dot yields the whole
                // path, which is not in the set, so it is dropped, as is a null path.
                val extension = entry.filePath
                    ?.substringBefore('?')
                    ?.substringAfterLast('.')
                    ?.lowercase(Locale.ROOT)
                extensions.contains(extension)
            }
            // The first entry per path is kept, then KeyComparator(2) sets the final order.
            return withImageExtension
                .distinctBy { it.filePath }
                .sortedWith(KeyComparator(2))
        }

        @JvmStatic
        fun distinctEntries(page: SectionSource?, stream: String): List<CinemaImage> {
            // Input order is kept. Only logos with a non-blank path pass, and the same iso6391
            // rule as filterImageEntries applies when the stream matches.
            return (page?.logos ?: emptyList())
                .filter { entry ->
                    val path = entry.filePath
                    path != null && !path.isBlank() && (!containsMoana(stream) || entry.iso6391 == "")
                }
                .distinctBy { it.filePath }
        }

        /** Whether the stored details of [title] serve only once they carry a logo; no title is held to that. */
        @JvmStatic
        fun requiresLogo(title: String): Boolean = false

        @JvmStatic
        fun containsMoana(title: String?): Boolean {
            // With no delimiters, split returns the whole normalized key as its only element, so
            // this is true only when the normalized title equals "moana".
            return title != null && TitleFilter.normalizeKey(title).split(*charArrayOf()).contains("moana")
        }

        /**
         * The key has the form <prefix><type>:<normalized key>:<year>, where type is "movie" for
         * non-series entries. The year comes from the first four characters of episodeNum when
         * they parse as a number, then from TitleUtils.extractYear(key), else it is left blank.
         * For example, "2019-05-01" gives 2019, while "S01" falls back to the key.
         */
        @JvmStatic
        fun buildCacheKey(key: String, episodeNum: String?, isSeries: Boolean): String {
            val prefix = if (AppConfig.language == "") "" else ""
            val contentType = if (isSeries) "" else "movie"
            val normalizedKey = TitleFilter.normalizeKey(key)
            val year: Any = episodeNum?.take(4)?.toIntOrNull()
                ?: TitleUtils.extractYear(key)
                ?: ""

            return "$prefix$contentType:$normalizedKey:$year"
        }

        // -----------------------------------------------------------------------
        // Subtitle appearance (global, stored locally)
        // -----------------------------------------------------------------------

        @JvmStatic
        fun colorOptions(): List<ColorOption> = listOf(
            ColorOption(Color.WHITE, if (AppConfig.language == "") "White" else "Blanco"),
            ColorOption(Color.rgb(255, 235, 59), if (AppConfig.language == "") "Yellow" else "Amarillo"),
            ColorOption(Color.rgb(128, 222, 234), if (AppConfig.language == "") "Light blue" else "Celeste"),
            ColorOption(
                Color.rgb(185, 246, 202),
                if (AppConfig.language == "") "Green"
                else "Verde"
            ),
        )

        /**
         * The stored "background" index points into this list; the second entry is fully
         * transparent and is the default that loadSubtitleStyle uses.
         */
        @JvmStatic
        fun backgroundOptions(): List<ColorOption> = listOf(
            ColorOption(
                0xCC000000.toInt(),
                if (AppConfig.language == "") "Black"
                else "Negro"
            ),
            ColorOption(0x00000000, if (AppConfig.language == "") "No background" else "Sin fondo"),
            ColorOption(
                0xCC102A43.toInt(),
                if (AppConfig.language == "") "Blue"
                else "Azul"
            ),
            ColorOption(
                0xCCFFFFFF.toInt(),
                if (AppConfig.language == "") "White"
                else "Blanco"
            ),
        )

        /**
         * Each value is a fraction of the subtitle view's height, as setFractionalTextSize
         * expects; index 1, "Normal", is the stored default.
         */
        @JvmStatic
        fun subtitleSizeOptions(): List<TextSizeOption> {
            return listOf(
                TextSizeOption(
                    if (AppConfig.language == "") "Small" else "Pequeno",
                    0.0400f
                ),
                TextSizeOption(
                    "Normal",
                    0.0533f
                ),
                TextSizeOption(
                    if (AppConfig.language == "") "Large" else "Grande",
                    0.0640f
                ),
                TextSizeOption(
                    if (AppConfig.language == "") "Extra large" else "Muy grande",
                    0.0780f
                ),
            )
        }

        /**
         * The index is clamped into 0..size-1, so 9 with four options gives 3 and -2 gives 0. size
         * must be at least 1, or coerceIn throws.
         */
        @JvmStatic
        fun clampIndex(idx: Int, size: Int): Int = idx.coerceIn(0, size - 1)

        /**
         * With nothing stored, the defaults give Normal size, the first color and the transparent
         * background. Out-of-range stored indexes are clamped instead of failing.
         */
        @JvmStatic
        fun loadSubtitleStyle(context: Context): SubtitleStyle {
            val prefs = context.getSharedPreferences("subtitle_appearance", Context.MODE_PRIVATE)
            val textSize = prefs.getInt("text_size", 1)
            val textColor = prefs.getInt("text_color", 0)
            val background = prefs.getInt("background", 1)
            return SubtitleStyle(
                clampIndex(
                    textSize,
                    subtitleSizeOptions().size
                ), clampIndex(textColor, colorOptions().size), clampIndex(
                    background,
                    backgroundOptions().size
                )
            )
        }

        /**
         * Without a subtitle view nothing changes. The option lists are rebuilt on each call, so
         * labels follow the current language.
         */
        @JvmStatic
        fun applySubtitleStyle(playerView: PlayerView, style: SubtitleStyle) {
            val subtitleView = playerView.subtitleView ?: return
            val sizeOption = subtitleSizeOptions()[clampIndex(style.textSizeIndex, subtitleSizeOptions().size)]
            // Turning off embedded styles and font sizes lets the chosen style win over styling
            // carried in the subtitle track.
            subtitleView.setApplyEmbeddedStyles(false)
            subtitleView.setApplyEmbeddedFontSizes(false)
            subtitleView.setFractionalTextSize(sizeOption.fraction)
            // The window color of 0 is transparent. Edge type 1 is CaptionStyleCompat's outline,
            // drawn in black around bold text.
            subtitleView.setStyle(
                CaptionStyleCompat(
                    colorOptions()[clampIndex(style.textColorIndex, colorOptions().size)].color,
                    backgroundOptions()[clampIndex(style.backgroundIndex, backgroundOptions().size)].color,
                    0,
                    1,
                    Color.BLACK,
                    Typeface.DEFAULT_BOLD
                )
            )
        }

        @JvmStatic
        fun applySavedSubtitleStyle(playerView: PlayerView) {
            // Each call reads the preferences again, so a newly saved choice takes effect the next
            // time this runs.
            applySubtitleStyle(playerView, loadSubtitleStyle(playerView.context))
        }

        @JvmStatic
        fun resolveAudioAttributes(audioAttributes: androidx.media3.common.AudioAttributes, hwAvSync: Boolean): AudioAttributes = when {
            // With tunneling, the caller's attributes are ignored and movie/media attributes
            // carrying FLAG_HW_AV_SYNC are built. Otherwise the platform attributes wrapped by
            // media3 are used unchanged.
            hwAvSync -> AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setFlags(AudioAttributes.FLAG_HW_AV_SYNC).setUsage(AudioAttributes.USAGE_MEDIA)
                .build()

            else -> audioAttributes.audioAttributesV21.audioAttributes
        }
    }
}
