/*
 * Loads, stores and searches a catalogue of live channels, movies and series for one account, and
 * forwards account calls to a separate panel server. Data sits in three tiers: shared AppConfig
 * fields in memory, the DAO from getDao() keyed by buildCacheKey(server, user, password), and
 * XtreamApi calls built through provider. Most readers try these tiers in that order and write
 * back what they fetch. loadFullCatalog clears AppConfig, fetches categories and then streams,
 * stores them through saveCatalog, and lets applyPendingCatalogs drop the full movie and series
 * lists from memory. SharedPreferences under prefsName record the account, schema version and
 * enable profile of the stored catalogue, and loadCatalogFromCache and getLastCacheUpdate trust
 * the store only when all three match.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.Log
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Catalogue state lives in AppConfig and the DAO rather than in instance fields, so every instance
 * reads and writes the same shared lists and caches.
 */
class CatalogRepository2(
    val provider: XtreamApi.Companion,
    @JvmField val defaults: CacheBundle,
) {
    /**
     * Read once when the repository is built, so a later change to AccountConfig.panelBaseUrl is
     * not seen by this instance. Each panel call checks it for blank first and then answers its
     * callback with null or false without a request.
     */
    val panelBaseUrl: String = AccountConfig.panelBaseUrl.value
    @JvmField val logTag = "DataRepository"

    /**
     * Holds the account key, schema version, load profile and "last_update" of the stored
     * catalogue. saveCatalog clears and rewrites the file as a whole, and clearCache empties it.
     */
    val prefsName = "app_cache_unitv_v3"
    val accountKeyName = "cache_account_key"
    val schemaVersionKey = "catalog_schema_version"
    val loadProfileKey = "catalog_load_profile"
    /**
     * A stored version below 3, or a missing one (read as 0), makes loadCatalogFromCache and
     * getLastCacheUpdate treat the store as absent.
     */
    val schemaVersion = 3
    /**
     * Used by retryRegisterUserLogin: a call with attempt 3 or more gives up with false; otherwise
     * it waits timeoutMillis (350 ms) and calls registerUserLogin with attempt + 1.
     */
    val maxAttempts = 3
    val timeoutMillis = 350L

    @Volatile
    @JvmField var loaded = false

    /**
     * Rebuilds the whole catalogue from the server, picks the recent rows, saves to the DAO and
     * sets catalogReady. A loader failure, such as a non-2xx reply that unwrapResponse turns into
     * HttpException, escapes coroutineScope and cancels the other loaders of that phase. It also
     * leaves AppConfig cleared and catalogReady false.
     */
    internal suspend fun loadFullCatalog(
        serverUrl: String,
        username: String,
        password: String,
        onProgress: (Int, Int) -> Any?,
    ) {
        val context = AppServices.container().applicationContext
        val live = AppConfig.liveEnabled()
        val vod = AppConfig.vodEnabled()
        val series = AppConfig.seriesEnabled()
        val catalog = AppConfig.catalogEnabled()
        KeyGen.refresh()
        // Movies count as enabled when either vodEnabled or catalogEnabled is on, the same rule
        // saveCatalog and loadCatalogFromCache use for their profile.
        val profile = CatalogProfile(live, vod || catalog, series)

        // All in-memory catalogue state is emptied before any request, so screens see empty lists
        // instead of a previous account's data while the load runs.
        AppConfig.summary = CatalogCounts.EMPTY
        AppConfig.invalidateCaches()
        AppConfig.liveCategories = emptyList()
        AppConfig.liveStreams = emptyList()
        AppConfig.vodCategories = emptyList()
        AppConfig.vodStreams = emptyList()
        AppConfig.recentVod = emptyList()
        AppConfig.recentItems = emptyList()
        AppConfig.recentItemsCache = emptyList()
        AppConfig.vodLoaded = false
        AppConfig.seriesCategories = emptyList()
        AppConfig.seriesStreams = emptyList()
        AppConfig.recentSeries = emptyList()
        AppConfig.secondaryItems = emptyList()
        AppConfig.seriesLoaded = false
        AppConfig.catalogReady = false

        // Categories are loaded first, the streams afterwards.
        val firstPhase: List<suspend () -> Unit> = listOf(
            { if (profile.live) loadLiveCategories(serverUrl, username, password) },
            { if (profile.vod) loadVodCategories(serverUrl, username, password) },
            { if (profile.series) loadSeriesCategories(serverUrl, username, password) },
        )
        // Runs only after every first-phase loader has finished; loadSeriesStreams relies on that,
        // because its per-category fallback reads seriesCategories.
        val secondPhase: List<suspend () -> Unit> = listOf(
            { if (profile.live) loadLiveStreams(serverUrl, username, password) },
            { if (profile.vod) loadVodStreams(serverUrl, username, password) },
            { if (profile.series) loadSeriesStreams(serverUrl, username, password) },
        )
        coroutineScope {
            // total is always 6 because disabled loaders still count as done. With only live
            // enabled, progress still goes 1 to 6 while four of those steps do nothing.
            val total = firstPhase.size + secondPhase.size
            var done = 0
            for (phase in listOf(firstPhase, secondPhase)) {
                // The three loaders of a phase start together through async. They are awaited in
                // list order, so progress is reported in that order rather than in completion
                // order.
                phase.map { loader -> async { loader() } }.forEach {
                    it.await()
                    done++
                    onProgress(done, total)
                }
            }
        }
        // Throws CancellationException if the caller was cancelled meanwhile, so nothing below
        // writes a half-built catalogue to the DAO.
        currentCoroutineContext().ensureActive()

        // The recent rows are taken from the full lists here, before applyPendingCatalogs may
        // empty those lists.
        AppConfig.recentVod = if (AppConfig.vodEnabled()) takeRecentVod(8, AppConfig.vodStreams) else emptyList()
        AppConfig.recentSeries = if (AppConfig.seriesEnabled()) takeRecentSeries(8, AppConfig.seriesStreams) else emptyList()
        // The pair says whether the full movie and series lists were stored; only lists stored in
        // full are then dropped from memory.
        val (vodFull, seriesFull) = saveCatalog(context, serverUrl, username, password)
        applyPendingCatalogs(vodFull, seriesFull)
        AppConfig.catalogReady = true
    }

    /**
     * Returns one category's series, with a blank id or "0" meaning all series. The order is
     * per-category memory cache, then DAO, then server; "0" skips the memory cache because
     * putInSeriesCache never stores that key. Any exception is logged and gives an empty list.
     */
    internal suspend fun fetchSeriesCategoryList(
        serverUrl: String,
        username: String,
        password: String,
        categoryId: String,
    ): List<SeriesInfo2> {
        val categoryKey = categoryId.trim().ifEmpty { "0" }
        if (categoryKey != "0") {
            val cached = AppConfig.cachedSeries(categoryKey)
            if (cached != null) {
                return cached
            }
        }
        try {
            val cacheKey = buildCacheKey(serverUrl, username, password)
            // Rows in the DAO win over the network. For "0" at most 500 rows from offset 0 are
            // read, so the "all" list is capped.
            if (getDao().hasSeriesStreams(cacheKey)) {
                val stored = if (categoryKey == "0") {
                    getDao().loadSeries(cacheKey, 500, 0)
                } else {
                    getDao().loadSeriesInCategory(cacheKey, categoryKey)
                }
                if (stored.isNotEmpty()) {
                    putInSeriesCache(categoryKey, stored)
                    return stored
                }
                // An empty answer from a store marked complete means the category really is empty,
                // which saves a request. Without that mark the store may be partial, so the server
                // is asked.
                if (getDao().isSeriesComplete(cacheKey)) {
                    return emptyList()
                }
            }
            val api = provider.createPrimaryApi(serverUrl)
            val response = api.fetchSeries(
                username,
                password,
                categoryId = if (categoryKey == "0") null else categoryKey,
            )
            // A non-2xx reply yields an empty list that is neither cached nor saved.
            if (!response.isSuccessful) {
                return emptyList()
            }
            // Sorted newest first before caching and saving, so memory and DAO hold the same order
            // as the returned list.
            val sorted = CatalogSorter.sortSeries(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
            putInSeriesCache(categoryKey, sorted)
            // Empty lists are not written to the DAO; putInSeriesCache has already ignored them
            // too.
            if (sorted.isEmpty()) {
                return sorted
            }
            getDao().saveSeries(cacheKey, sorted)
            // Summary counts are reloaded from the DAO after the save so they include the rows
            // just added.
            AppConfig.summary = getDao().loadStats(cacheKey)
            return sorted
        } catch (e: Exception) {
            Log.w(logTag, "fetchSeriesCategoryListSuspend cat=" + categoryKey + ": " + e.message)
            return emptyList()
        }
    }

    /**
     * Movie counterpart of fetchSeriesCategoryList, with the same tiers, the same "0" meaning all,
     * the 500-row cap, the completeness check and the empty-on-error rule; it asks get_vod_streams
     * with the category, or none for "0".
     */
    internal suspend fun fetchVodCategoryList(
        serverUrl: String,
        username: String,
        password: String,
        categoryId: String,
    ): List<VodStream> {
        val categoryKey = categoryId.trim().ifEmpty { "0" }
        if (categoryKey != "0") {
            val cached = AppConfig.cachedVod(categoryKey)
            if (cached != null) {
                return cached
            }
        }
        try {
            val cacheKey = buildCacheKey(serverUrl, username, password)
            if (getDao().hasVodStreams(cacheKey)) {
                val stored = if (categoryKey == "0") {
                    getDao().loadMovies(cacheKey, 500, 0)
                } else {
                    getDao().loadMoviesInCategory(cacheKey, categoryKey)
                }
                if (stored.isNotEmpty()) {
                    putInVodCache(categoryKey, stored)
                    return stored
                }
                if (getDao().isVodComplete(cacheKey)) {
                    return emptyList()
                }
            }
            val api = provider.createPrimaryApi(serverUrl)
            val response = api.fetchVod(
                username,
                password,
                "get_vod_streams",
                if (categoryKey == "0") null else categoryKey,
            )
            if (!response.isSuccessful) {
                return emptyList()
            }
            val sorted = CatalogSorter.sortVod(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
            putInVodCache(categoryKey, sorted)
            if (sorted.isEmpty()) {
                return sorted
            }
            getDao().saveMovies(cacheKey, sorted)
            AppConfig.summary = getDao().loadStats(cacheKey)
            return sorted
        } catch (e: Exception) {
            Log.w(logTag, "fetchVodCategoryListSuspend cat=" + categoryKey + ": " + e.message)
            return emptyList()
        }
    }

    /**
     * Restores the catalogue from the DAO without any network call. It returns false on an
     * account, schema or profile mismatch, on a null DAO result, or on any exception. Only
     * categories, live streams, summary and recent rows go into memory; full movie and series
     * lists stay in the DAO with vodLoaded and seriesLoaded false, so later readers take their DAO
     * paths.
     */
    internal suspend fun loadCatalogFromCache(
        context: Context,
        serverUrl: String,
        username: String,
        password: String,
    ): Boolean {
        try {
            val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val accountKey = buildCacheKey(serverUrl, username, password)
            val storedKey = prefs.getString(accountKeyName, null)
            // A different key means the stored catalogue belongs to another server, user or
            // password, so it is never shown for this one.
            if (storedKey == null || storedKey != accountKey) {
                return false
            }
            if (prefs.getInt(schemaVersionKey, 0) < schemaVersion) {
                return false
            }
            val live = AppConfig.liveEnabled()
            val vodEnabled = AppConfig.vodEnabled()
            val series = AppConfig.seriesEnabled()
            val catalog = AppConfig.catalogEnabled()
            KeyGen.refresh()
            val vod = vodEnabled || catalog
            // Compared with the CatalogProfile.key that saveCatalog stored, so both must give the
            // same text for a hit. For example, live on, vod off, catalog on and series off builds
            // "live=true|vod=true|series=false" here.
            val profileKey = "live=" + live + "|vod=" + vod + "|series=" + series
            if (prefs.getString(loadProfileKey, null) != profileKey) {
                return false
            }
            val cached = getDao().loadCatalog(accountKey, live, vod, series) ?: return false

            AppConfig.liveCategories = cached.liveCategories
            AppConfig.vodCategories = cached.vodCategories
            AppConfig.seriesCategories = cached.seriesCategories
            AppConfig.liveStreams = cached.liveStreams
            AppConfig.summary = cached.summary
            AppConfig.vodStreams = emptyList()
            AppConfig.vodLoaded = false
            // cached.vodStreams is only used to pick the 8 newest non-adult movies; the list
            // itself is not kept in memory.
            AppConfig.recentVod = if (AppConfig.vodEnabled()) takeRecentVod(8, cached.vodStreams) else emptyList()

            // Kids category ids: non-adult names that TitleFilter marks as kids, trimmed, with
            // blanks dropped. Up to 18 of their newest movies from the DAO become the recentItems
            // row.
            val categoryIds = cached.vodCategories.asSequence()
                .filter { !TitleFilter.isAdultName(it.categoryName()) && TitleFilter.isKidsCategory(it.categoryName()) }
                .map { it.categoryId().trim() }
                .filter { it.isNotEmpty() }
                .toList()
            val recentItems = if (AppConfig.catalogEnabled()) {
                getDao().loadRecentVodInCategories(accountKey, categoryIds, 18)
            } else {
                emptyList()
            }
            AppConfig.recentItems = recentItems
            // Emptied so getRecentItems builds its sorted list again instead of reusing one from a
            // previous catalogue.
            AppConfig.recentItemsCache = emptyList()
            AppConfig.seriesStreams = emptyList()
            AppConfig.seriesLoaded = false
            AppConfig.recentSeries = if (AppConfig.seriesEnabled()) takeRecentSeries(8, cached.seriesStreams) else emptyList()
            TitleFilter.collectKidsTitles(cached.seriesCategories).toSet()
            KeyGen.refresh()

            AppConfig.secondaryItems = emptyList()
            // Called after the new lists are in place, so whatever invalidateCaches resets is
            // rebuilt from this account's data.
            AppConfig.invalidateCaches()
            Log.i(logTag, "Catalogo Room cargado: vod=" + cached.vodCount + ", series=" + cached.seriesCount)
            return true
        } catch (e: Exception) {
            Log.e(logTag, "Erro ao carregar cache Room: " + e.message)
            return false
        }
    }

    /**
     * Throws through unwrapResponse on a non-2xx reply or a null body, which aborts
     * loadFullCatalog. An empty list body is accepted and stored.
     */
    private suspend fun loadLiveCategories(serverUrl: String, username: String, password: String) {
        val response = getProvider(serverUrl).fetchLiveCategories(username, password, "get_live_categories")
        AppConfig.liveCategories = unwrapResponse(response)
    }

    private suspend fun loadLiveStreams(serverUrl: String, username: String, password: String) {
        val response = getProvider(serverUrl).fetchLiveStreams(username, password)
        AppConfig.liveStreams = unwrapResponse(response)
    }

    private suspend fun loadSeriesCategories(serverUrl: String, username: String, password: String) {
        val response = getProvider(serverUrl).fetchSeriesCategories(username, password, "get_series_categories")
        AppConfig.seriesCategories = unwrapResponse(response)
    }

    /**
     * seriesLoaded becomes true as soon as the full list arrives. aggregateSeries may set it back
     * to false when it has to build the list category by category.
     */
    private suspend fun loadSeriesStreams(serverUrl: String, username: String, password: String) {
        val api = getProvider(serverUrl)
        val response = api.fetchSeries(username, password)
        AppConfig.seriesStreams = unwrapResponse(response)
        AppConfig.seriesLoaded = true
        // Some servers only return series per category.
        if (AppConfig.seriesStreams.isEmpty() && AppConfig.seriesCategories.isNotEmpty()) {
            aggregateSeries(api, username, password)
        }
    }

    private suspend fun loadVodCategories(serverUrl: String, username: String, password: String) {
        val response = getProvider(serverUrl).fetchVodCategories(username, password, "get_vod_categories")
        AppConfig.vodCategories = unwrapResponse(response)
    }

    /**
     * vodLoaded true marks vodStreams as the whole movie list; saveCatalog reads that as vodFull
     * and applyPendingCatalogs later drops the list.
     */
    private suspend fun loadVodStreams(serverUrl: String, username: String, password: String) {
        val response = getProvider(serverUrl).fetchVod(username, password)
        AppConfig.vodStreams = unwrapResponse(response)
        AppConfig.vodLoaded = true
    }

    /**
     * Returns the in-memory categories when there are any; otherwise asks the server and keeps the
     * body on success. A failed reply or exception returns the current, still empty, list instead
     * of throwing, and the next call asks again.
     */
    suspend fun ensureSeriesCategoriesLoaded(serverUrl: String, username: String, password: String): List<Category> {
        if (AppConfig.seriesCategories.isNotEmpty()) {
            return AppConfig.seriesCategories
        }
        try {
            val response = provider.createPrimaryApi(serverUrl)
                .fetchSeriesCategories(username, password, "get_series_categories")
            if (response.isSuccessful) {
                AppConfig.seriesCategories = response.body() ?: emptyList()
            }
            return AppConfig.seriesCategories
        } catch (e: Exception) {
            Log.w(logTag, "ensureSeriesCategoriesLoadedSuspend: " + e.message)
            return AppConfig.seriesCategories
        }
    }

    /**
     * Movie counterpart of ensureSeriesCategoriesLoaded, with the same memory-first rule and empty
     * answer on failure.
     */
    suspend fun ensureVodCategoriesLoaded(serverUrl: String, username: String, password: String): List<Category> {
        if (AppConfig.vodCategories.isNotEmpty()) {
            return AppConfig.vodCategories
        }
        try {
            val response = provider.createPrimaryApi(serverUrl)
                .fetchVodCategories(username, password, "get_vod_categories")
            if (response.isSuccessful) {
                AppConfig.vodCategories = response.body() ?: emptyList()
            }
            return AppConfig.vodCategories
        } catch (e: Exception) {
            Log.w(logTag, "ensureVodCategoriesLoadedSuspend: " + e.message)
            return AppConfig.vodCategories
        }
    }

    /**
     * Answers null when no panel is configured, and an empty list for a blank MAC without any
     * request. Otherwise the check_mac reply is delivered through PanelCallback.
     */
    fun checkMacAddress(mac: String, callback: (List<*>?) -> Unit) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(null)
            return
        }
        if (mac.isBlank()) {
            callback(emptyList<Any>())
            return
        }
        provider.createPanelApi(base)
            .checkMac("check_mac", mac)
            .enqueue(PanelCallback(this, callback, 2))
    }

    /**
     * Returns the stored "last_update" time only when account key, schema version and enable
     * profile all match the current ones. Otherwise it returns 0, which refreshIfStale reads as
     * never updated.
     */
    fun getLastCacheUpdate(
        context: Context,
        serverUrl: String,
        username: String,
        password: String,
    ): Long {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val accountKey = buildCacheKey(serverUrl, username, password)
        if (prefs.getString(accountKeyName, null) == accountKey && prefs.getInt(schemaVersionKey, 0) >= schemaVersion) {
            val profile = prefs.getString(loadProfileKey, null)
            val live = AppConfig.liveEnabled()
            val vod = AppConfig.vodEnabled()
            val series = AppConfig.seriesEnabled()
            val catalog = AppConfig.catalogEnabled()
            KeyGen.refresh()
            if (profile == "live=" + live + "|vod=" + (vod || catalog) + "|series=" + series) {
                return prefs.getLong("last_update", 0L)
            }
        }
        return 0L
    }

    fun fetchConfig(callback: (Any?) -> Unit) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(null)
            return
        }
        provider.createPanelApi(base)
            .getConfig("get_config")
            .enqueue(PanelCallback(callback, this))
    }

    fun fetchShortEpg(
        serverUrl: String,
        username: String,
        password: String,
        streamId: Int,
        limit: Int,
        callback: (Any?) -> Unit,
    ) {
        // Asynchronous: the result reaches callback through ListResultHandler, on whatever thread
        // Retrofit delivers it.
        provider.createPrimaryApi(serverUrl)
            .shortEpg(username, password, streamId, limit, "get_short_epg")
            .enqueue(ListResultHandler(callback, 0))
    }

    fun getProvider(serverUrl: String): XtreamApi {
        return provider.createPrimaryApi(serverUrl)
    }

    /**
     * Builds the kids row, the newest movies of non-adult kids categories. With the full movie
     * list in memory it filters and sorts it once, keeping the result in recentItemsCache.
     * Otherwise it reads the DAO, and as a last resort asks the server per category and starts a
     * background save.
     */
    suspend fun getRecentItems(
        serverUrl: String,
        username: String,
        password: String,
        limit: Int,
    ): List<VodStream> {
        if (!AppConfig.catalogEnabled()) return emptyList()
        if (AppConfig.vodLoaded && AppConfig.vodStreams.isNotEmpty()) {
            // Sorting runs only when recentItemsCache is empty; loadFullCatalog,
            // loadCatalogFromCache and applyPendingCatalogs empty it whenever the movie list
            // changes.
            var list = AppConfig.recentItemsCache
            if (list.isEmpty()) {
                list = CatalogSorter.sortVod(
                    TitleFilter.filterChannels(AppConfig.vodStreams, AppConfig.vodCategories),
                    SortOrder.RECENTLY_ADDED,
                )
            }
            AppConfig.recentItemsCache = list
            AppConfig.recentItems = list.take(limit)
            return AppConfig.recentItems
        }
        val categories = ensureVodCategoriesLoaded(serverUrl, username, password)
        val selected = categories.filter {
            !TitleFilter.isAdultName(it.categoryName()) && TitleFilter.isKidsCategory(it.categoryName())
        }
        val cacheKey = buildCacheKey(serverUrl, username, password)
        val dao = getDao()
        val categoryIds = selected.map { it.categoryId().trim() }.filter { it.isNotEmpty() }
        // The DAO query is limited to the kids category ids and to limit rows.
        val stored = dao.loadRecentVodInCategories(cacheKey, categoryIds, limit)
        if (stored.isNotEmpty()) {
            AppConfig.recentItems = stored
            return stored
        }
        // At most 8 per category: for limit 18 with three kids categories this collects 8, then 8,
        // then 2 and stops.
        val fetched = collectVodPreview(provider.createPrimaryApi(serverUrl), username, password, selected, limit, 8)
        if (fetched.isNotEmpty()) {
            AppConfig.recentItems = fetched
            val appContext = AppServices.container().applicationContext
            // The save runs in a new IO scope, not the caller's, so it keeps going if the caller
            // is cancelled.
            launchCacheRefresh(appContext, serverUrl, username, password)
        }
        return fetched
    }

    /**
     * A memory hit calls back at once on the caller's thread; otherwise the answer comes later
     * through ListResultHandler.
     */
    fun getLiveCategories(
        serverUrl: String,
        username: String,
        password: String,
        callback: (List<Category>) -> Unit,
    ) {
        if (AppConfig.liveCategories.isNotEmpty()) {
            callback(AppConfig.liveCategories)
            return
        }
        provider.createPrimaryApi(serverUrl)
            .liveCategories(username, password, "get_live_categories")
            .enqueue(ListResultHandler(callback, 1))
    }

    fun getLiveStreams(
        serverUrl: String,
        username: String,
        password: String,
        callback: (List<LiveStream>) -> Unit,
    ) {
        // Same pattern as getLiveCategories: immediate callback from memory, otherwise an
        // asynchronous get_live_streams call with no category.
        if (AppConfig.liveStreams.isNotEmpty()) {
            callback(AppConfig.liveStreams)
            return
        }
        provider.createPrimaryApi(serverUrl)
            .liveStreams(username, password, "get_live_streams", null)
            .enqueue(ListResultHandler(callback, 2))
    }

    /**
     * Returns the newest non-adult movies: from the full in-memory list, then from the DAO, and
     * last from up to 6 server categories. A server preview becomes the in-memory movie list with
     * vodLoaded false and triggers a background save.
     */
    suspend fun getRecentVod(
        serverUrl: String,
        username: String,
        password: String,
        limit: Int,
    ): List<VodStream> {
        if (!AppConfig.vodEnabled()) return emptyList()
        if (AppConfig.vodLoaded && AppConfig.vodStreams.isNotEmpty()) {
            AppConfig.recentVod = takeRecentVod(limit, AppConfig.vodStreams)
            return AppConfig.recentVod
        }
        val cacheKey = buildCacheKey(serverUrl, username, password)
        if (getDao().hasVodStreams(cacheKey)) {
            // Reads limit * 8 rows for takeRecentVod to rank; limit 8 reads 64 rows and keeps the
            // 8 best.
            val stored = getDao().loadMovies(cacheKey, limit * 8, 0)
            val top = takeRecentVod(limit, stored)
            if (top.isNotEmpty()) {
                AppConfig.recentVod = top
                return top
            }
        }
        val categories = ensureVodCategoriesLoaded(serverUrl, username, password)
        // The current and previous year join the keywords, so category names that contain either
        // year rank as premieres.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val keywords = listOf(
            year.toString(),
            (year - 1).toString(),
            "Estrenos",
            "Estreno",
            "Recientes",
            "Premiere",
            "Lan\u00e7amentos",
            "Lancamentos",
            "Peliculas",
            "Filmes",
            "Cinema",
            "Cine",
        )
        val visible = categories.filter { !TitleFilter.isAdultName(it.categoryName()) }
        // Premieres are keyword categories that are not kids categories. others holds the
        // remaining non-kids categories, so kids categories appear in neither.
        val premieres = visible.filter {
            TitleFilter.containsKeyword(it.categoryName(), keywords) && !TitleFilter.isKidsCategory(it.categoryName())
        }
        val others = visible.filter { category ->
            premieres.none { it.categoryId() == category.categoryId() } &&
                !TitleFilter.isKidsCategory(category.categoryName())
        }
        // Premieres come first, and only the first 6 categories are asked.
        val ordered = (premieres + others).distinctBy { it.categoryId() }.take(6)
        val api = provider.createPrimaryApi(serverUrl)
        // At least 6 per category: limit 8 gives max(6, 13 / 6 = 2) = 6, and limit 60 gives max(6,
        // 65 / 6 = 10) = 10.
        val perCategoryLimit = Math.max(6, (limit + 5) / 6)
        val fetched = collectVodPreview(api, username, password, ordered, limit, perCategoryLimit)
        if (fetched.isNotEmpty()) {
            AppConfig.recentVod = fetched
            // vodLoaded stays false so this method's first branch, searchVod and
            // getVodStreamsByCategory do not treat the preview as the full movie list.
            AppConfig.vodStreams = fetched
            AppConfig.vodLoaded = false
            val appContext = AppServices.container().applicationContext
            launchCacheRefresh(appContext, serverUrl, username, password)
        }
        return fetched
    }

    /**
     * Answers one category's series from the per-category cache, then from the full in-memory list
     * by id with a category-name fallback. If neither finds anything, it hands the request to
     * CatalogLoader.
     */
    fun getSeriesByCategory(
        serverUrl: String,
        username: String,
        password: String,
        categoryId: String,
        callback: (List<SeriesInfo2>) -> Unit,
    ) {
        val categoryKey = categoryId.trim().ifEmpty { "0" }
        if (categoryKey != "0") {
            val cached = AppConfig.cachedSeries(categoryKey)
            if (cached != null) {
                callback(cached)
                return
            }
        }
        // Only used when seriesStreams is the full list; a preview or aggregated list has
        // seriesLoaded false and is skipped.
        if (AppConfig.seriesLoaded && AppConfig.seriesStreams.isNotEmpty()) {
            if (categoryKey == "0") {
                callback(AppConfig.seriesStreams)
                return
            }
            var filtered = ArrayList<SeriesInfo2>()
            for (series in AppConfig.seriesStreams) {
                // A series with a null category id compares as "" and never matches, because
                // categoryKey is never blank here.
                if ((series.categoryId()?.trim() ?: "") == categoryKey) {
                    filtered.add(series)
                }
            }
            if (filtered.isEmpty()) {
                // Fall back to matching the category name stored on each series.
                val category = AppConfig.seriesCategories.firstOrNull { it.categoryId().trim() == categoryKey }
                if (category != null) {
                    // Both names go through normalizeKey, so the match follows whatever that
                    // function treats as equal. An empty normalized name skips the fallback.
                    val normalized = TitleFilter.normalizeKey(category.categoryName())
                    if (normalized.isNotEmpty()) {
                        filtered = ArrayList()
                        for (series in AppConfig.seriesStreams) {
                            val seriesCategory = series.categoryName()
                            if (seriesCategory != null && !seriesCategory.isBlank() &&
                                TitleFilter.normalizeKey(seriesCategory) == normalized
                            ) {
                                filtered.add(series)
                            }
                        }
                    }
                }
            }
            // An empty result does not answer the callback; it falls through to the network loader
            // below.
            if (filtered.isNotEmpty()) {
                callback(filtered)
                return
            }
        }
        // The list is fetched on an IO thread and handed over on the main thread.
        CoroutineScope(Dispatchers.IO).launch(block = CatalogLoader(this, serverUrl, username, password, categoryKey, callback as (List<*>) -> Unit).loadSeriesCategories)
    }

    /**
     * Returns the newest non-adult series: from the full in-memory list, then the DAO, then the
     * first 6 non-adult server categories. A server preview is kept with seriesLoaded false and
     * triggers a background save.
     */
    suspend fun getRecentSeries(
        serverUrl: String,
        username: String,
        password: String,
        limit: Int,
    ): List<SeriesInfo2> {
        if (!AppConfig.seriesEnabled()) return emptyList()
        if (AppConfig.seriesLoaded && AppConfig.seriesStreams.isNotEmpty()) {
            var recent = AppConfig.recentSeries
            // A stored row shorter than limit is recomputed: limit 5 with 8 stored reuses them and
            // returns 5, while limit 12 with 8 stored recomputes 12.
            if (recent.isEmpty() || recent.size < limit) {
                // Up to 8 recent series, or limit when it is larger, are computed here, and the
                // take below then cuts them to limit.
                recent = takeRecentSeries(maxOf(8, limit), AppConfig.seriesStreams)
            }
            AppConfig.recentSeries = recent
            return recent.take(limit)
        }
        val cacheKey = buildCacheKey(serverUrl, username, password)
        if (getDao().hasSeriesStreams(cacheKey)) {
            // limit * 8 rows are read for ranking, as in getRecentVod.
            val stored = getDao().loadSeries(cacheKey, limit * 8, 0)
            val top = takeRecentSeries(limit, stored)
            if (top.isNotEmpty()) {
                AppConfig.recentSeries = top
                return top
            }
        }
        val categories = ensureSeriesCategoriesLoaded(serverUrl, username, password)
        // No keyword ordering as for movies: simply the first 6 non-adult categories in server
        // order.
        val visible = categories.filter { !TitleFilter.isAdultName(it.categoryName()) }.take(6)
        val api = provider.createPrimaryApi(serverUrl)
        val perCategoryLimit = Math.max(6, (limit + 5) / 6)
        val fetched = collectSeriesPreview(api, username, password, visible, limit, perCategoryLimit)
        if (fetched.isNotEmpty()) {
            AppConfig.recentSeries = fetched
            AppConfig.seriesStreams = fetched
            AppConfig.seriesLoaded = false
            val appContext = AppServices.container().applicationContext
            launchCacheRefresh(appContext, serverUrl, username, password)
        }
        return fetched
    }

    /**
     * Answers one category's movies from the per-category cache, then from the full in-memory
     * list, else through CatalogLoader. The in-memory filter compares each stream's categoryId as
     * stored, without trimming and without a name fallback, and an empty result is passed to the
     * callback as is.
     */
    fun getVodStreamsByCategory(
        serverUrl: String,
        username: String,
        password: String,
        categoryId: String,
        callback: (List<VodStream>) -> Unit,
    ) {
        val categoryKey = categoryId.trim().ifEmpty { "0" }
        if (categoryKey != "0") {
            val cached = AppConfig.cachedVod(categoryKey)
            if (cached != null) {
                callback(cached)
                return
            }
        }
        if (AppConfig.vodLoaded && AppConfig.vodStreams.isNotEmpty()) {
            val inMemory = if (categoryKey == "0") {
                AppConfig.vodStreams
            } else {
                AppConfig.vodStreams.filter { it.categoryId() == categoryKey }
            }
            callback(inMemory)
            return
        }
        // The list is fetched on an IO thread and handed over on the main thread.
        CoroutineScope(Dispatchers.IO).launch(block = CatalogLoader(this, serverUrl, username, password, categoryKey, callback as (List<*>) -> Unit).loadVodCategories)
    }

    fun getSeriesInfo(
        serverUrl: String,
        username: String,
        password: String,
        callback: (Any?) -> Unit,
    ) {
        // KeyGen.lookup may supply the host for this user; otherwise serverUrl is used.
        val host = KeyGen.lookup(username, password) ?: serverUrl
        provider.createPrimaryApi(host)
            .seriesInfo(username, password)
            .enqueue(ListResultHandler(callback, 3))
    }

    /**
     * Writes all six lists to the DAO with the enable flags, completeness flags and the current
     * time, then reloads the summary. It then rewrites the prefs file with commit, which finishes
     * synchronously, so a following cache check sees the new key and profile.
     */
    suspend fun saveCatalog(
        context: Context,
        serverUrl: String,
        username: String,
        password: String,
    ): Pair<Boolean, Boolean> {
        val accountKey = buildCacheKey(serverUrl, username, password)
        val live = AppConfig.liveEnabled()
        val vodEnabled = AppConfig.vodEnabled()
        val series = AppConfig.seriesEnabled()
        val catalog = AppConfig.catalogEnabled()
        KeyGen.refresh()
        val vod = vodEnabled || catalog
        val profile = CatalogProfile(live, vod, series)
        // Full only when the type is enabled and memory holds the whole list. A preview or an
        // aggregated series list (loaded flag false) is saved with false, so the DAO does not
        // report it as complete.
        val vodFull = vod && AppConfig.vodLoaded
        val seriesFull = series && AppConfig.seriesLoaded
        val now = System.currentTimeMillis()
        getDao().saveCatalog(
            accountKey,
            AppConfig.liveCategories,
            AppConfig.vodCategories,
            AppConfig.seriesCategories,
            AppConfig.liveStreams,
            AppConfig.vodStreams,
            AppConfig.seriesStreams,
            live,
            vod,
            series,
            vodFull,
            seriesFull,
            now,
        )
        AppConfig.summary = getDao().loadStats(accountKey)
        // clear() drops every older key in the file, including one from another account, before
        // the four values are written.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .clear()
            .putString(accountKeyName, accountKey)
            .putInt(schemaVersionKey, schemaVersion)
            .putString(loadProfileKey, profile.key)
            .putLong("last_update", now)
            .commit()
        Log.i(
            logTag,
            "Catalogo guardado en Room: vod=" + AppConfig.vodStreams.size + ", series=" + AppConfig.seriesStreams.size,
        )
        return Pair(vodFull, seriesFull)
    }

    /**
     * Restores the stored catalogue when it is younger than the configured interval; otherwise it
     * reports whether an older copy exists and runs a full load through GuideLoadCoroutine on IO.
     */
    suspend fun refreshIfStale(
        serverUrl: String,
        username: String,
        password: String,
        onCachedState: (Boolean) -> Unit,
        onProgress: (Int, Int) -> Any?,
    ) {
        val appContext = AppServices.container().applicationContext
        val lastUpdate = withContext(Dispatchers.IO) {
            getLastCacheUpdate(appContext, serverUrl, username, password)
        }
        val now = System.currentTimeMillis()
        // The interval preference defaults to 1 day and is clamped to 1..5, so a stored 7 acts as
        // 5 days.
        val intervalDays = appContext
            .getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", Context.MODE_PRIVATE)
            .getInt("INTERVAL_DAYS", 1)
            .coerceIn(1, 5)
        // Stale when nothing was ever stored (0) or at least intervalDays * 86,400,000 ms have
        // passed; for 2 days that is 172,800,000 ms.
        val isStale = lastUpdate <= 0L || now - lastUpdate >= intervalDays * 86_400_000L

        if (!isStale) {
            val restored = withContext(Dispatchers.IO) {
                cacheSaveRestore(appContext, serverUrl, username, password)
            }
            // A failed restore falls through to the full load even though the timestamp was fresh.
            if (restored) {
                AppConfig.catalogReady = true
                // Reports 6 of 6 so the progress display ends as if all loaders had run.
                onProgress(6, 6)
                return
            }
        }

        // true tells the caller an older catalogue exists while the new one loads.
        onCachedState(lastUpdate > 0L)
        withContext(Dispatchers.IO) {
            GuideLoadCoroutine(this@CatalogRepository2, serverUrl, username, password, onProgress)(this)
        }
    }

    /**
     * Normalizes the input and registers the login with the panel, starting at attempt 1. Any
     * field that is blank after trimming gives false without a request.
     */
    fun loginUser(
        mac: String,
        serverUrl: String,
        username: String,
        password: String,
        callback: (Boolean) -> Unit,
    ) {
        val normalizedMac = mac.trim().uppercase(Locale.US)
        val normalizedUrl = serverUrl.trim().trim('/')
        val normalizedUser = username.trim()
        val normalizedPass = password.trim()
        if (!normalizedMac.isBlank() && !normalizedUrl.isBlank() &&
            !normalizedUser.isBlank() && !normalizedPass.isBlank()
        ) {
            registerUserLogin(normalizedMac, normalizedUrl, normalizedUser, normalizedPass, null, 1, callback)
            return
        }
        callback(false)
    }

    /**
     * Drops full movie and series lists from memory once saveCatalog has stored them, keeping the
     * 8 newest non-adult items of each as the recent rows if none were picked yet. Clearing
     * vodLoaded and seriesLoaded sends later readers to the DAO.
     */
    fun applyPendingCatalogs(vodFull: Boolean, seriesFull: Boolean) {
        if (vodFull && AppConfig.vodLoaded) {
            if (AppConfig.recentVod.isEmpty()) {
                AppConfig.recentVod = takeRecentVod(8, AppConfig.vodStreams)
            }
            AppConfig.vodStreams = emptyList()
            AppConfig.recentItemsCache = emptyList()
            AppConfig.vodLoaded = false
        }
        if (seriesFull && AppConfig.seriesLoaded) {
            if (AppConfig.recentSeries.isEmpty()) {
                AppConfig.recentSeries = takeRecentSeries(8, AppConfig.seriesStreams)
            }
            AppConfig.seriesStreams = emptyList()
            AppConfig.seriesLoaded = false
        }
    }

    /**
     * Fire and forget: the job is not tied to any caller scope, and its result is not reported.
     */
    fun launchCacheRefresh(
        context: Context,
        serverUrl: String,
        username: String,
        password: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            cacheSaveRoom(context, serverUrl, username, password)
        }
    }

    /**
     * Finds series whose names contain the query, with adult categories left out unless
     * includeAdult is set. It searches the full in-memory list, then the DAO, then the server
     * category by category; blank queries and disabled series give an empty list.
     */
    suspend fun searchSeries(
        serverUrl: String,
        username: String,
        password: String,
        query: String,
        limit: Int,
        includeAdult: Boolean,
    ): List<SeriesInfo2> {
        if (!AppConfig.seriesEnabled()) return emptyList()
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()
        if (AppConfig.seriesLoaded && AppConfig.seriesStreams.isNotEmpty()) {
            val adultCategoryIds = AppConfig.seriesCategories
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .toSet()
            // In-memory matching is a case-insensitive substring test, and items are taken in list
            // order up to limit.
            return AppConfig.seriesStreams.asSequence()
                .filter { it.name().orEmpty().contains(trimmed, ignoreCase = true) }
                .filter { includeAdult || it.categoryId()?.trim() !in adultCategoryIds }
                .take(limit)
                .toList()
        }
        val categories = ensureSeriesCategoriesLoaded(serverUrl, username, password)
        val cacheKey = buildCacheKey(serverUrl, username, password)
        if (getDao().hasSeriesStreams(cacheKey)) {
            val adultCategoryIds = categories
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .toSet()
            // Asks the DAO for limit * 4 rows so enough remain after the adult filter.
            val found = getDao().searchSeries(cacheKey, trimmed, limit * 4)
            val matches = found.filter { series ->
                if (includeAdult) {
                    true
                } else {
                    val seriesCategoryId = series.categoryId()?.trim()
                    // Besides the adult category ids, a series whose own category name looks adult
                    // is also dropped.
                    !(seriesCategoryId != null && seriesCategoryId in adultCategoryIds) &&
                        !TitleFilter.isAdultName(series.categoryName() ?: "")
                }
            }.take(limit)
            if (matches.isNotEmpty()) {
                return matches
            }
            // A complete store's empty answer is final, so the slow per-category server search is
            // skipped.
            if (getDao().isSeriesComplete(cacheKey)) {
                return matches
            }
        }
        val searchable = ArrayList<Category>()
        for (category in categories) {
            if (includeAdult || !TitleFilter.isAdultName(category.categoryName())) {
                searchable.add(category)
            }
        }
        // The server fallback matches names that start with the query, not any substring, and
        // walks every searchable category until limit is reached.
        return collectSeriesSearchMatches(
            provider.createPrimaryApi(serverUrl),
            username,
            password,
            searchable,
            trimmed,
            limit,
        )
    }

    /**
     * Movie counterpart of searchSeries with the same three tiers and limit * 4 DAO read. DAO
     * matches are filtered by adult category id only, not by the item's category name.
     */
    suspend fun searchVod(
        serverUrl: String,
        username: String,
        password: String,
        query: String,
        limit: Int,
        includeAdult: Boolean,
    ): List<VodStream> {
        if (!AppConfig.vodEnabled()) return emptyList()
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()
        if (AppConfig.vodLoaded && AppConfig.vodStreams.isNotEmpty()) {
            val adultCategoryIds = AppConfig.vodCategories
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .toSet()
            return AppConfig.vodStreams.asSequence()
                .filter { it.name().orEmpty().contains(trimmed, ignoreCase = true) }
                .filter { includeAdult || it.categoryId()?.trim() !in adultCategoryIds }
                .take(limit)
                .toList()
        }
        val categories = ensureVodCategoriesLoaded(serverUrl, username, password)
        val cacheKey = buildCacheKey(serverUrl, username, password)
        if (getDao().hasVodStreams(cacheKey)) {
            val adultCategoryIds = categories
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .toSet()
            val found = getDao().searchVod(cacheKey, trimmed, limit * 4)
            val matches = found.filter { stream ->
                if (includeAdult) {
                    true
                } else {
                    val streamCategoryId = stream.categoryId()?.trim()
                    !(streamCategoryId != null && streamCategoryId in adultCategoryIds)
                }
            }.take(limit)
            if (matches.isNotEmpty()) {
                return matches
            }
            if (getDao().isVodComplete(cacheKey)) {
                return matches
            }
        }
        val searchable = ArrayList<Category>()
        for (category in categories) {
            if (includeAdult || !TitleFilter.isAdultName(category.categoryName())) {
                searchable.add(category)
            }
        }
        return collectVodSearchMatches(
            provider.createPrimaryApi(serverUrl),
            username,
            password,
            searchable,
            trimmed,
            limit,
        )
    }

    /**
     * Sends the changed username, password and server of a saved account to the panel. It answers
     * false when no panel is configured, the MAC is blank or the account has no panel id; the
     * server URL loses surrounding whitespace and slashes.
     */
    fun updateUserAccount(
        mac: String,
        account: SavedAccount,
        username: String,
        password: String,
        callback: (Boolean) -> Unit,
    ) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(false)
            return
        }
        val id = account.accountId()
        if (!mac.isBlank() && id != null) {
            provider.createPanelApi(base)
                .updateUserAccount(
                    "update_user_account",
                    mac,
                    id,
                    username.trim(),
                    password.trim(),
                    account.serverUrl().trim().trim('/'),
                )
                .enqueue(PanelCallback(this, callback, 4))
            return
        }
        callback(false)
    }

    /**
     * Builds the series list one category at a time for servers whose full reply was empty. It
     * asks at most the first 80 non-adult categories, keeps the first copy of each seriesId, and
     * stores the result only when something was found. A failed reply throws through
     * unwrapResponse and ends the loop.
     */
    suspend fun aggregateSeries(
        api: XtreamApi,
        username: String,
        password: String,
    ) {
        val categories = AppConfig.seriesCategories
            .filter { !TitleFilter.isAdultName(it.categoryName()) }
            .take(80)
        if (categories.isEmpty()) {
            return
        }

        val collected = ArrayList<SeriesInfo2>()
        val seen = LinkedHashSet<Int>()
        for (category in categories) {
            val categoryId = category.categoryId().trim()
            if (categoryId.isEmpty()) continue
            val response = api.fetchSeries(username, password, categoryId = categoryId)
            for (series in unwrapResponse(response)) {
                if (seen.add(series.seriesId())) {
                    collected.add(series)
                }
            }
            // 200 ms between categories, so 80 categories add at least 16 s of waiting.
            delay(200L)
        }

        if (collected.isNotEmpty()) {
            AppConfig.seriesStreams = collected
            // Marked not loaded so saveCatalog stores seriesFull false and applyPendingCatalogs
            // keeps the list in memory.
            AppConfig.seriesLoaded = false
            Log.i(logTag, "aggregateSeriesSuspend: " + collected.size + " s\u00e9ries")
        }
    }

    /**
     * Sends one register_user_login request; RegisterCallback receives the attempt number and all
     * arguments, so a retry through retryRegisterUserLogin can repeat the same call.
     */
    fun registerUserLogin(
        mac: String,
        serverUrl: String,
        username: String,
        password: String,
        label: String?,
        attempt: Int,
        callback: (Boolean) -> Unit,
    ) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(false)
            return
        }
        provider.createPanelApi(base)
            .registerUserLogin("register_user_login", mac, username, password, serverUrl, label)
            .enqueue(RegisterCallback(attempt, this, callback, mac, serverUrl, username, password, label))
    }

    /**
     * Unlike checkMacAddress, a blank MAC is still sent to the panel; only a blank panel URL
     * answers null.
     */
    fun checkMacAddressCallback(mac: String, callback: (Any?) -> Unit) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(null)
            return
        }
        provider.createPanelApi(base)
            .checkMac("check_mac", mac)
            .enqueue(PanelCallback(this, callback, 0))
    }

    /**
     * Removes the stored catalogue: empties the prefs file, deletes cache files (or, below Android
     * 7.0, empties an older prefs file), deletes the previous account's DAO rows on IO and clears
     * AppConfig.
     */
    fun clearCache(context: Context) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Read before the prefs are cleared, because clearing erases the only record of which
        // account the DAO rows belong to.
        val previousAccountKey = prefs.getString(accountKeyName, null)

        try {
            prefs.edit().clear().commit()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CacheFiles.deleteAll(context)
            } else {
                context.getSharedPreferences("app_cache_unitv_v2", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit()
            }
        } catch (e: Exception) {
            // A failure here is only logged; the DAO delete and AppConfig.clearAll still run.
            Log.e(logTag, "Erro ao limpar prefs de cache: " + e.message)
        }

        if (previousAccountKey != null && !previousAccountKey.isBlank()) {
            // The DAO delete runs in the background, while AppConfig is cleared right away on the
            // caller's thread.
            CoroutineScope(Dispatchers.IO).launch {
                getDao().deleteAccount(previousAccountKey)
            }
        }

        AppConfig.clearAll()
    }

    /**
     * Collects a newest-first preview across categories: each category's reply is sorted, items
     * already seen by seriesId are skipped, at most perCategoryLimit are taken per category, and
     * the whole call stops at limit. Failing categories are logged and skipped.
     */
    suspend fun collectSeriesPreview(
        api: XtreamApi,
        username: String,
        password: String,
        categories: List<Category>,
        limit: Int,
        perCategoryLimit: Int,
    ): List<SeriesInfo2> {
        if (categories.isEmpty() || limit <= 0) {
            return emptyList()
        }
        val accumulated = ArrayList<SeriesInfo2>()
        val seen = LinkedHashSet<Int>()

        for (category in categories) {
            val categoryId = category.categoryId().trim()
            // Empty ids are skipped without the pause below; only asked categories are followed by
            // the delay.
            if (categoryId.isEmpty()) {
                continue
            }
            try {
                val response = api.fetchSeries(username, password, categoryId = categoryId)
                if (response.isSuccessful) {
                    val sorted = CatalogSorter.sortSeries(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
                    var added = 0
                    for (item in sorted) {
                        if (seen.add(item.seriesId())) {
                            accumulated.add(item)
                            added++
                            if (accumulated.size >= limit) {
                                return accumulated
                            }
                            // A perCategoryLimit of 0 or less means no per-category cap.
                            if (perCategoryLimit > 0 && added >= perCategoryLimit) {
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(logTag, "collectSeriesPreviewSuspend cat=" + categoryId + ": " + e.message)
            }
            // 120 ms pause after each asked category, including one whose request failed.
            delay(120L)
        }
        return accumulated
    }

    /**
     * Server-side search for series: walks the categories in order and keeps items whose names
     * start with the query, ignoring case, with one copy per seriesId. It returns once limit items
     * are collected, after the item that reached it.
     */
    suspend fun collectSeriesSearchMatches(
        api: XtreamApi,
        username: String,
        password: String,
        categories: ArrayList<Category>,
        query: String,
        limit: Int,
    ): List<SeriesInfo2> {
        val accumulated = ArrayList<SeriesInfo2>()
        val seen = LinkedHashSet<Int>()

        for (category in categories) {
            val categoryId = category.categoryId().trim()
            if (categoryId.isEmpty()) {
                continue
            }
            try {
                val response = api.fetchSeries(username, password, categoryId = categoryId)
                if (response.isSuccessful) {
                    val sorted = CatalogSorter.sortSeries(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
                    for (item in sorted) {
                        val name = item.name() ?: ""
                        if (name.startsWith(query, ignoreCase = true)) {
                            if (seen.add(item.seriesId())) {
                                accumulated.add(item)
                                if (accumulated.size >= limit) {
                                    return accumulated
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(logTag, "collectSeriesSearchMatchesSuspend cat=" + categoryId + ": " + e.message)
            }
            delay(120L)
        }
        return accumulated
    }

    /**
     * Movie counterpart of collectSeriesPreview, deduplicating by streamId with the same
     * per-category cap, overall limit and 120 ms pause.
     */
    suspend fun collectVodPreview(
        api: XtreamApi,
        username: String,
        password: String,
        categories: List<Category>,
        limit: Int,
        perCategoryLimit: Int,
    ): List<VodStream> {
        if (categories.isEmpty() || limit <= 0) {
            return emptyList()
        }
        val accumulated = ArrayList<VodStream>()
        val seen = LinkedHashSet<Int>()

        for (category in categories) {
            val categoryId = category.categoryId().trim()
            if (categoryId.isEmpty()) {
                continue
            }
            try {
                val response = api.fetchVod(username, password, categoryId = categoryId)
                if (response.isSuccessful) {
                    val sorted = CatalogSorter.sortVod(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
                    var added = 0
                    for (item in sorted) {
                        if (seen.add(item.streamId())) {
                            accumulated.add(item)
                            added++
                            if (accumulated.size >= limit) {
                                return accumulated
                            }
                            if (perCategoryLimit > 0 && added >= perCategoryLimit) {
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(logTag, "collectVodPreviewSuspend cat=" + categoryId + ": " + e.message)
            }
            delay(120L)
        }
        return accumulated
    }

    /**
     * Movie counterpart of collectSeriesSearchMatches, matching name prefixes ignoring case and
     * deduplicating by streamId.
     */
    suspend fun collectVodSearchMatches(
        api: XtreamApi,
        username: String,
        password: String,
        categories: ArrayList<Category>,
        query: String,
        limit: Int,
    ): List<VodStream> {
        val accumulated = ArrayList<VodStream>()
        val seen = LinkedHashSet<Int>()

        for (category in categories) {
            val categoryId = category.categoryId().trim()
            if (categoryId.isEmpty()) {
                continue
            }
            try {
                val response = api.fetchVod(username, password, categoryId = categoryId)
                if (response.isSuccessful) {
                    val sorted = CatalogSorter.sortVod(response.body() ?: emptyList(), SortOrder.RECENTLY_ADDED)
                    for (item in sorted) {
                        val name = item.name() ?: ""
                        if (name.startsWith(query, ignoreCase = true)) {
                            if (seen.add(item.streamId())) {
                                accumulated.add(item)
                                if (accumulated.size >= limit) {
                                    return accumulated
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(logTag, "collectVodSearchMatchesSuspend cat=" + categoryId + ": " + e.message)
            }
            delay(120L)
        }
        return accumulated
    }

    /**
     * Asks the panel to delete a saved account; false when no panel is configured, the MAC is
     * blank or the account has no panel id.
     */
    fun deleteUserAccount(mac: String, account: SavedAccount, callback: (Boolean) -> Unit) {
        val base = panelBaseUrl
        if (base.isBlank()) {
            callback(false)
            return
        }
        val id = account.accountId()
        if (!mac.isBlank() && id != null) {
            provider.createPanelApi(base)
                .deleteUserAccount("delete_user_account", mac, id)
                .enqueue(PanelCallback(this, callback, 1))
            return
        }
        callback(false)
    }

    // The screens call some members above under these names.

    /** Refreshes the panel config first (step 0 of the content splash), then runs the callback. */
    fun enqueue(next: () -> Any?) = fetchConfig { next() }

    /** The MAC login: the panel's answer for this device MAC. */
    fun fetchAccount(mac: String, callback: (Any?) -> Any?) = checkMacAddressCallback(mac) { callback(it) }

    /**
     * Same call as fetchAccount.
     */
    fun login(mac: String, callback: (Any?) -> Any?) = checkMacAddressCallback(mac) { callback(it) }

    /** The account check of a saved profile on its server. */
    fun connect(serverUrl: String, username: String, password: String, callback: (Any?) -> Unit) =
        getSeriesInfo(serverUrl, username, password, callback)

    fun forHost(serverUrl: String): XtreamApi = getProvider(serverUrl)

    fun reset(context: Context) = clearCache(context)

    /**
     * Same as searchVod.
     */
    suspend fun searchMovies(
        serverUrl: String,
        username: String,
        password: String,
        query: String,
        limit: Int,
        includeAdult: Boolean,
    ): List<VodStream> = searchVod(serverUrl, username, password, query, limit, includeAdult)

    /** The kids row: the newest movies of the special (kids) categories. */
    suspend fun fetchKidsItems(serverUrl: String, username: String, password: String, limit: Int): List<VodStream> =
        getRecentItems(serverUrl, username, password, limit)

    companion object {
        // Looked up from the app container on every call rather than held in a field.
        fun getDao(): CatalogRepository {
            return AppServices.container().catalogRepository()
        }

        // Live counts always come from memory. Movie and series counts come from memory only while
        // the full list is loaded; otherwise they come from the DAO summary, since memory then
        // holds at most a preview or nothing.
        @JvmStatic
        fun buildStats(): CatalogCounts {
            return CatalogCounts(
                live = AppConfig.liveStreams.size,
                vod = if (AppConfig.vodLoaded) AppConfig.vodStreams.size else AppConfig.summary.vodCount,
                series = if (AppConfig.seriesLoaded) AppConfig.seriesStreams.size else AppConfig.summary.seriesCount,
            )
        }

        /** Keeps the [limit] best items by score, then tie value, in descending order. */
        fun <T> selectTopRecent(
            items: List<T>,
            limit: Int,
            ranking: (T) -> Long,
            tieBreak: (T) -> Long,
            predicate: (T) -> Boolean,
        ): List<T> {
            // Keeps a list sorted by score, then tie value, both descending, and inserts each
            // passing item at its place. For limit 2 and scores 5, 9, 7 it holds [5], then [9, 5],
            // then [9, 7, 5] cut back to [9, 7].
            if (items.isEmpty() || limit <= 0) {
                return emptyList()
            }

            val best = ArrayList<RankedEntry>(limit)
            for (item in items) {
                if (!predicate(item)) continue
                val entry = RankedEntry(item, ranking(item), tieBreak(item))

                var insertAt = best.size
                val size = best.size
                var index = 0
                while (index < size) {
                    val current = best[index]
                    // Strict comparison: an item equal in score and tie goes after the one already
                    // there, so earlier items win ties.
                    if (entry.score > current.score || entry.score == current.score && entry.tie > current.tie) {
                        insertAt = index
                        break
                    }
                    index++
                }

                // When the list is already full and the item ranks below every kept entry,
                // insertAt is the size, at least limit, and the item is dropped.
                if (insertAt < limit) {
                    best.add(insertAt, entry)
                    if (best.size > limit) {
                        best.removeAt(best.size - 1)
                    }
                } else if (best.size < limit) {
                    best.add(entry)
                }
            }

            @Suppress("UNCHECKED_CAST")
            return best.map { it.item as T }
        }

        // Ranks each movie by the larger of its added value and its streamId, with streamId
        // breaking ties, and leaves out movies in adult categories. Movies with no category id are
        // kept.
        fun takeRecentVod(limit: Int, list: List<VodStream>): List<VodStream> {
            if (list.isEmpty() || limit <= 0) return emptyList()
            val adultCategoryIds = AppConfig.vodCategories.asSequence()
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .filter { it.isNotEmpty() }
                .toSet()
            return selectTopRecent(
                items = list,
                limit = limit,
                ranking = { item ->
                    maxOf(
                        item.added()?.toLong() ?: 0L,
                        item.streamId().toLong(),
                    )
                },
                tieBreak = { item -> item.streamId().toLong() },
                predicate = { item ->
                    val categoryId = item.categoryId()?.trim()
                    categoryId == null || categoryId !in adultCategoryIds
                },
            )
        }

        // Series counterpart of takeRecentVod, ranking by the larger of lastModified and seriesId.
        fun takeRecentSeries(limit: Int, list: List<SeriesInfo2>): List<SeriesInfo2> {
            if (list.isEmpty() || limit <= 0) return emptyList()
            val adultCategoryIds = AppConfig.seriesCategories.asSequence()
                .filter { TitleFilter.isAdultName(it.categoryName()) }
                .map { it.categoryId().trim() }
                .filter { it.isNotEmpty() }
                .toSet()
            return selectTopRecent(
                items = list,
                limit = limit,
                ranking = { item ->
                    maxOf(
                        item.lastModified()?.toLong() ?: 0L,
                        item.seriesId().toLong(),
                    )
                },
                tieBreak = { item -> item.seriesId().toLong() },
                predicate = { item ->
                    val categoryId = item.categoryId()?.trim()
                    categoryId == null || categoryId !in adultCategoryIds
                },
            )
        }

        fun buildCacheKey(
            serverUrl: String,
            username: String,
            password: String,
        ): String {
            return getDao().buildCacheKey(serverUrl, username, password)
        }

        // Stores one category's movie list in the shared per-category cache, within a budget of
        // 35,000 items in total. Blank keys, "0" and empty lists are ignored, and a single list
        // above the budget is never stored.
        fun putInVodCache(key: String, items: List<VodStream>) {
            if (key.isBlank() || key == "0" || items.isEmpty()) {
                return
            }

            // Locks on AppConfig.INSTANCE, the same lock putInSeriesCache uses, so the map and its
            // running size change together.
            synchronized(AppConfig.INSTANCE) {
                if (key.isBlank() || items.size > 35_000) {
                    return
                }

                // The old list for the key is removed first, so the size stays right. If the map
                // keeps insertion order, this also moves the key to the back of the eviction
                // order.
                val previous = AppConfig.vodCache.remove(key)
                if (previous != null) {
                    AppConfig.vodCacheSize -= previous.size
                }

                AppConfig.vodCache[key] = items
                AppConfig.vodCacheSize += items.size

                // Evict the oldest categories while over the item budget.
                while (AppConfig.vodCacheSize > 35_000 && AppConfig.vodCache.size > 1) {
                    val oldestEntry = AppConfig.vodCache.entries.iterator().next()
                    AppConfig.vodCacheSize -= oldestEntry.value.size
                    AppConfig.vodCache.remove(oldestEntry.key)
                }
            }
        }

        // Series counterpart of putInVodCache with the same 35,000-item budget and eviction.
        fun putInSeriesCache(key: String, items: List<SeriesInfo2>) {
            if (key.isBlank() || key == "0" || items.isEmpty()) {
                return
            }

            synchronized(AppConfig.INSTANCE) {
                if (key.isBlank() || items.size > 35_000) {
                    return
                }

                val previous = AppConfig.seriesCache.remove(key)
                if (previous != null) {
                    AppConfig.seriesCacheSize -= previous.size
                }

                AppConfig.seriesCache[key] = items
                AppConfig.seriesCacheSize += items.size

                // Evict the oldest categories while over the item budget.
                while (AppConfig.seriesCacheSize > 35_000 && AppConfig.seriesCache.size > 1) {
                    val oldestEntry = AppConfig.seriesCache.entries.iterator().next()
                    AppConfig.seriesCacheSize -= oldestEntry.value.size
                    AppConfig.seriesCache.remove(oldestEntry.key)
                }
            }
        }

        // Turns a reply into its body or throws: HttpException for a non-2xx status,
        // IllegalStateException for a null body.
        fun <T> unwrapResponse(response: Response<T>): T {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            return response.body() ?: throw IllegalStateException("Empty catalog response")
        }

        // Retries registration after timeoutMillis on a new IO scope, with attempt raised by one.
        // From attempt 1 the calls go 1, 2, 3, and a call with attempt 3 answers false.
        fun retryRegisterUserLogin(
            attempt: Int,
            repository: CatalogRepository2,
            callback: (Boolean) -> Unit,
            mac: String,
            serverUrl: String,
            username: String,
            password: String,
            label: String?,
        ) {
            if (attempt >= repository.maxAttempts) {
                callback(false)
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                delay(repository.timeoutMillis)
                repository.registerUserLogin(mac, serverUrl, username, password, label, attempt + 1, callback)
            }
        }
    }

    // ---- kt2: the name the live player's guide uses for fetchShortEpg ----
    fun requestEpg(serverUrl: String, username: String, password: String, streamId: Int, limit: Int, callback: (Any?) -> Any?) =
        fetchShortEpg(serverUrl, username, password, streamId, limit) { callback(it) }

    /** Clears the cached catalogue of the signed-in account (profile switch); the app context is used. */
    fun reset() = clearCache(AppServices.container().applicationContext)
}

/** The panel's id of a saved account, as the panel calls take it; null for accounts the panel does not know. */
private fun SavedAccount.accountId(): String? = panelId?.toString()

/** The server (DNS) a saved account logs in to. */
private fun SavedAccount.serverUrl(): String = dns
