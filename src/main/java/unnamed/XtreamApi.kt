package unnamed

import com.google.gson.annotations.SerializedName

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The Xtream-codes provider API: every request is player_api.php with the account's username and
 * password; action picks the list (none = the account itself, user_info and server_info).
 */
interface XtreamApi {
    /** The account check: user_info (status, exp_date, auth...) and server_info. */
    @GET("player_api.php")
    fun seriesInfo(@Query("username") username: String, @Query("password") password: String): Call<LoginResponse>

    @GET("player_api.php")
    fun authenticate(@Query("username") username: String, @Query("password") password: String): Call<LoginResponse>

    @GET("player_api.php")
    suspend fun fetchLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories",
    ): Response<List<Category>>

    @GET("player_api.php")
    suspend fun fetchLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams",
        @Query("category_id") categoryId: String? = null,
    ): Response<List<LiveStream>>

    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories",
    ): Response<List<Category>>

    /** All live channels. */
    @GET("player_api.php")
    suspend fun get(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams",
    ): Response<List<LiveStream>>

    @GET("player_api.php")
    suspend fun fetchVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_categories",
    ): Response<List<Category>>

    /** Movies of one category, or all movies when categoryId is null. */
    @GET("player_api.php")
    suspend fun fetchVod(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_streams",
        @Query("category_id") categoryId: String? = null,
    ): Response<List<VodStream>>

    @GET("player_api.php")
    suspend fun fetchSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_categories",
    ): Response<List<Category>>

    /** Series of one category, or all series when categoryId is null. */
    @GET("player_api.php")
    suspend fun fetchSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series",
        @Query("category_id") categoryId: String? = null,
    ): Response<List<SeriesInfo2>>

    @GET("player_api.php")
    suspend fun putCache(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): Response<List<Category>>

    @GET("player_api.php")
    fun liveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): Call<List<Category>>

    @GET("player_api.php")
    fun liveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") categoryId: String?,
    ): Call<List<LiveStream>>

    /** The next programmes of a live channel (get_short_epg), at most limit. */
    @GET("player_api.php")
    fun shortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int,
        @Query("action") action: String,
    ): Call<EpgResponse>

    @GET("player_api.php")
    fun requestEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int,
        @Query("action") action: String,
    ): Call<EpgResponse>

    /** A channel's full guide (get_simple_data_table). */
    @GET("player_api.php")
    suspend fun requestAction(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("action") action: String,
    ): Response<EpgResponse>

    /** Seasons and episodes of one series (get_series_info). */
    @GET("player_api.php")
    fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int,
    ): Call<SeriesInfoResponse>

    /** The info block of one series (get_series_info) as the browse hero reads it. */
    @GET("player_api.php")
    fun getSeriesSynopsis(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int,
    ): Call<SearchResponse>

    /** Details of one movie (get_vod_info). */
    @GET("player_api.php")
    fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("vod_id") vodId: Int,
    ): Call<SearchResponse>

    /** Builds the provider and panel APIs over one shared HTTP client. */
    companion object {
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        private fun retrofit(baseUrl: String): Retrofit =
            Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on Android by default.
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()

        /** The provider API of one server (DNS). */
        @JvmStatic
        fun createPrimaryApi(serverUrl: String): XtreamApi = retrofit(serverUrl).create(XtreamApi::class.java)

        @JvmStatic
        fun createSecondaryApi(serverUrl: String): XtreamApi = createPrimaryApi(serverUrl)

        @JvmStatic
        fun createApi(serverUrl: String): XtreamApi = createPrimaryApi(serverUrl)

        /** The licence panel API at the configured panel address. */
        @JvmStatic
        fun createPanelApi(panelUrl: String): CinemaService = retrofit(panelUrl).create(CinemaService::class.java)
    }
}

/** A movie's or series' info reply (get_vod_info, get_series_info) as the browse hero reads it. */
class SearchResponse(@SerializedName("info") @JvmField val info: CinemaSynopsis?)
