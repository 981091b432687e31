/*
 * Reads and writes one account's stored live, movie and series catalogue through Room, and
 * converts between database records and the models the rest of the app uses. Reads query the
 * database directly through performSuspending with query objects. Each VodStreamRecord or
 * SeriesRecord then goes through toMovieModel or toSeriesModel, which decode the backdrop list
 * from JSON. Each write takes the shared mutex and drops the account's cache entries first, and
 * all writes except deleteAccount run inside one Room transaction, so writes made through one
 * repository never interleave. Rows are keyed by a string that accountKey derives as a SHA-256 hex
 * digest of the normalized path, user and id.
 */
package unnamed

import android.util.LruCache
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrivik.yorch.CatalogDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.lang.reflect.Type
import java.security.MessageDigest
import java.util.Locale

/**
 * Holds no catalogue data itself. Every read queries the database again, and the only in-memory
 * state is the write mutex, the Gson converter and a small cache whose entries writes drop.
 */
class CatalogRepository(private val database: CatalogDatabase) {

    /**
     * Exposes the DAO to helpers such as StreamSyncAction; its db property is the database every
     * performSuspending call in this class runs on.
     */
    internal val streamDao: CatalogRef = database.catalogDao()
    /**
     * Every write method takes this lock. A kotlinx Mutex is not reentrant, so a method holding it
     * must not call another locking method such as replaceCatalog, or it would suspend forever;
     * saveCatalog calls replaceCatalog without holding it.
     */
    private val mutex = Mutex()
    private val jsonConverter = Gson()
    /**
     * Type token that lets Gson rebuild a stored backdrop JSON array into a list; it is built once
     * and shared by toMovieModel and toSeriesModel.
     */
    private val listType: Type = object : TypeToken<List<String>>() {}.type

    /**
     * Keys take the form accountKey:false and accountKey:true, as invalidateCache removes them;
     * capacity is two entries in total, across all accounts.
     */
    private val cache = LruCache<String, Any>(2)

    suspend fun loadCatalog(
        accountKey: String,
        includeLive: Boolean,
        includeVod: Boolean,
        includeSeries: Boolean
    ): CatalogBundle? {
        // A missing setting row means nothing has been stored for the account, so the whole bundle
        // is null rather than empty. In the check below, each && pair binds before the ||
        // operators, so each include flag only gates its own completeness flag.
        val meta = streamDao.loadSetting(accountKey) ?: return null
        // A requested section that has not been loaded yet means there is nothing to show.
        if (includeLive && !meta.liveComplete || includeVod && !meta.vodComplete || includeSeries && !meta.seriesComplete) return null

        // This is the same count query that hasVodStreams and loadCatalogSummary use; a type that
        // is not requested reports 0 rather than its stored count.
        val vodCount = if (includeVod) {
            (performSuspending(streamDao.db, true, false, AccountQuery(16, accountKey)) as Number).toInt()
        } else 0
        val seriesCount = if (includeSeries) {
            (performSuspending(streamDao.db, true, false, AccountQuery(14, accountKey)) as Number).toInt()
        } else 0

        // The kind string selects that type's categories from one shared query, and each entity is
        // reduced to its id and name.
        val liveCategories = if (includeLive) {
            (performSuspending(streamDao.db, true, false, AccountFilterQuery(2, accountKey, "live")) as List<CategoryEntity>)
                .map { Category(it.categoryId, it.categoryName) }
        } else emptyList()
        val vodCategories = if (includeVod) {
            (performSuspending(streamDao.db, true, false, AccountFilterQuery(2, accountKey, "vod")) as List<CategoryEntity>)
                .map { Category(it.categoryId, it.categoryName) }
        } else emptyList()
        val seriesCategories = if (includeSeries) {
            (performSuspending(streamDao.db, true, false, AccountFilterQuery(2, accountKey, "series")) as List<CategoryEntity>)
                .map { Category(it.categoryId, it.categoryName) }
        } else emptyList()

        // Live streams are loaded in full, while movies and series below are limited to a first
        // page.
        val liveStreams = if (includeLive) {
            (performSuspending(streamDao.db, true, false, AccountQuery(11, accountKey)) as List<LiveStreamRecord>)
                .map {
                    LiveStream(
                        it.name,
                        it.streamId,
                        it.streamIcon,
                        it.epgChannelId,
                        it.categoryId,
                        it.tvArchive,
                        it.archiveDays
                    )
                }
        } else emptyList()

        // Only the first 80 movies (offset 0) are loaded here; later pages come from loadMovies
        // with a larger offset. Throughout this class, the trailing 1 in the paged, sorted,
        // category and id queries goes with VodStreamRecord results, and 0 goes with SeriesRecord
        // results.
        val vodStreams: List<VodStream> = if (includeVod) {
            val records = performSuspending(streamDao.db, true, false, PagedQuery(accountKey, 80, 0, 1)) as List<VodStreamRecord>
            records.map { toMovieModel(it) }
        } else emptyList()

        val seriesList = if (includeSeries) {
            val records = performSuspending(streamDao.db, true, false, PagedQuery(accountKey, 80, 0, 0)) as List<SeriesRecord>
            records.map { toSeriesModel(it) }
        } else emptyList()

        // The summary always covers live, movies and series, whatever the include flags, so it
        // repeats the count queries above for the requested types.
        val summary = loadCatalogSummary(accountKey)

        return CatalogBundle(
            liveCategories,
            vodCategories,
            seriesCategories,
            liveStreams,
            vodStreams,
            seriesList,
            vodCount,
            seriesCount,
            summary,
            meta
        )
    }

    /**
     * Gives the same result as the companion's accountKey, but is called on an instance.
     */
    fun buildCacheKey(path: String, user: String, id: String): String = accountKey(path, user, id)

    companion object {
        fun buildCacheKey(path: String, user: String, id: String): String = accountKey(path, user, id)

        // Example: path " /Api/ ", user " Bob " and id "7" hash the UTF-8 text api|bob|7. Path and
        // user are trimmed and lower-cased with the root locale, and the path also loses leading
        // and trailing slashes. The id is used as given, so "7" and " 7" give different keys. Each
        // of the 32 digest bytes becomes two lowercase hex digits, 64 characters in all.
        fun accountKey(path: String, user: String, id: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(
                (
                    "${path
                        .trim()
                        .trim('/')
                        .lowercase(Locale.ROOT)}|" +
                        "${user.trim().lowercase(Locale.ROOT)}|" +
                        id
                    ).toByteArray()
            )
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * Takes no mutex, so it can run while a write holds the lock. It issues six separate queries:
     * three counts and three per-category maps.
     */
    suspend fun loadCatalogSummary(accountKey: String): CatalogCounts {
        val liveCount = (performSuspending(streamDao.db, true, false, AccountQuery(12, accountKey)) as Number).toInt()
        val vodCount = (performSuspending(streamDao.db, true, false, AccountQuery(16, accountKey)) as Number).toInt()
        val seriesCount = (performSuspending(streamDao.db, true, false, AccountQuery(14, accountKey)) as Number).toInt()

        // Each list of CategoryCount rows becomes a map from category id to count through
        // toPairMap.
        val epgNow = toPairMap(performSuspending(streamDao.db, true, false, AccountQuery(3, accountKey)) as List<Array<Any?>>)
        val epgNext = toPairMap(performSuspending(streamDao.db, true, false, AccountQuery(0, accountKey)) as List<Array<Any?>>)
        val seriesYear = toPairMap(performSuspending(streamDao.db, true, false, AccountQuery(15, accountKey)) as List<Array<Any?>>)

        return CatalogCounts(
            liveCount,
            vodCount,
            seriesCount,
            epgNow,
            epgNext,
            seriesYear,
            true
        )
    }

    /**
     * True when the series count query returns more than zero; seriesComplete is not checked.
     */
    suspend fun hasSeriesStreams(accountKey: String): Boolean =
        (performSuspending(streamDao.db, true, false, AccountQuery(14, accountKey)) as Number).toInt() > 0

    suspend fun hasVodStreams(accountKey: String): Boolean =
        (performSuspending(streamDao.db, true, false, AccountQuery(16, accountKey)) as Number).toInt() > 0

    /**
     * False both when the section is not complete and when the account has no setting row.
     */
    suspend fun isSeriesComplete(accountKey: String): Boolean =
        streamDao.loadSetting(accountKey)?.seriesComplete == true

    suspend fun isVodComplete(accountKey: String): Boolean =
        streamDao.loadSetting(accountKey)?.vodComplete == true

    /**
     * A null categoryId is not treated as "0"; it is passed to the per-category query as null.
     */
    suspend fun loadMoviesInCategory(
        accountKey: String,
        categoryId: String?
    ): List<VodStream> {
        // Category "0" stands for all movies of the account.
        val records = if (categoryId == "0") {
            performSuspending(streamDao.db, true, false, AccountQuery(9, accountKey)) as List<VodStreamRecord>
        } else {
            performSuspending(streamDao.db, true, false, AccountFilterQuery(1, accountKey, categoryId)) as List<VodStreamRecord>
        }
        return records.map { toMovieModel(it) }
    }

    suspend fun loadRecentVodInCategories(
        accountKey: String,
        categoryIds: List<String>,
        limit: Int
    ): List<VodStream> {
        // An empty id list or a non-positive limit returns early, which also avoids building an IN
        // () clause with no placeholders.
        if (categoryIds.isEmpty() || limit <= 0) return emptyList()

        val size = categoryIds.size
        // The SQL binds in order: accountKey, then size category ids, then the limit, and size is
        // passed along with them. An added value that is NULL or empty sorts as 0, so such rows
        // come last; text is cast to an integer, for example "1700000000" ranks above "". Equal
        // values fall back to streamId descending.
        val sql = buildString {
            append("SELECT * FROM vod_streams WHERE accountKey = ?")
            append(" AND categoryId IN (")
            appendPlaceholders(this, size)
            append(") ORDER BY ")
            append("CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) DESC, ")
            append("streamId DESC LIMIT ?")
        }

        val rows = performSuspending(
            streamDao.db,
            true,
            false,
            RecentInCategoriesQuery(sql, accountKey, categoryIds, size, limit, 1)
        ) as List<VodStreamRecord>
        return rows.map { toMovieModel(it) }
    }

    /**
     * The sort order reaches the query as the enum constant's name, so renaming a SortOrder
     * constant changes the string the query receives.
     */
    suspend fun loadMoviesSorted(
        accountKey: String,
        categoryId: String?,
        offset: Int,
        limit: Int,
        order: SortOrder
    ): List<VodStream> {
        val records = performSuspending(
            streamDao.db,
            true,
            false,
            StreamQuery(accountKey, categoryId, order.name, limit, offset, 1)
        ) as List<VodStreamRecord>
        return records.map { toMovieModel(it) }
    }

    /**
     * Pages by limit and offset; limit 80 with offset 80 asks for the page after the first one
     * loadCatalog returns.
     */
    suspend fun loadMovies(
        accountKey: String,
        limit: Int,
        offset: Int
    ): List<VodStream> {
        val records = performSuspending(streamDao.db, true, false, PagedQuery(accountKey, limit, offset, 1)) as List<VodStreamRecord>
        return records.map { toMovieModel(it) }
    }

    suspend fun loadSeries(
        accountKey: String,
        limit: Int,
        offset: Int
    ): List<SeriesInfo2> {
        val records = performSuspending(streamDao.db, true, false, PagedQuery(accountKey, limit, offset, 0)) as List<SeriesRecord>
        return records.map { toSeriesModel(it) }
    }

    suspend fun loadSeriesSorted(
        accountKey: String,
        categoryId: String?,
        offset: Int,
        limit: Int,
        order: SortOrder
    ): List<SeriesInfo2> {
        val records = performSuspending(
            streamDao.db,
            true,
            false,
            StreamQuery(accountKey, categoryId, order.name, limit, offset, 0)
        ) as List<SeriesRecord>
        return records.map { toSeriesModel(it) }
    }

    suspend fun loadRecentSeries(
        accountKey: String,
        categoryIds: List<String>,
        limit: Int
    ): List<SeriesInfo2> {
        if (categoryIds.isEmpty() || limit <= 0) return emptyList()

        val size = categoryIds.size
        // Works like loadRecentVodInCategories, but an empty or NULL added falls back to
        // lastModified before 0. For example, added "" with lastModified "1650000000" sorts as
        // 1650000000. Ties go to seriesId descending.
        val sql = buildString {
            append("SELECT * FROM series_streams WHERE accountKey = ?")
            append(" AND categoryId IN (")
            appendPlaceholders(this, size)
            append(") ORDER BY ")
            append(
                "CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) DESC, "
            )
            append("seriesId DESC LIMIT ?")
        }

        val rows = performSuspending(
            streamDao.db,
            true,
            false,
            RecentInCategoriesQuery(sql, accountKey, categoryIds, size, limit, 0)
        ) as List<SeriesRecord>
        return rows.map { toSeriesModel(it) }
    }

    /**
     * A null categoryId is passed to the per-category query rather than the all-series query.
     */
    suspend fun loadSeriesInCategory(
        accountKey: String,
        categoryId: String?
    ): List<SeriesInfo2> {
        // Category "0" stands for all series of the account.
        val records = if (categoryId == "0") {
            performSuspending(streamDao.db, true, false, AccountQuery(4, accountKey)) as List<SeriesRecord>
        } else {
            performSuspending(streamDao.db, true, false, AccountFilterQuery(0, accountKey, categoryId)) as List<SeriesRecord>
        }
        return records.map { toSeriesModel(it) }
    }

    /**
     * Returns null only when no setting row exists. Otherwise it queries the database again
     * through loadCatalogSummary, and the cache is not read.
     */
    suspend fun loadSummaryCached(accountKey: String): CatalogCounts? =
        streamDao.loadSetting(accountKey)?.let { loadCatalogSummary(accountKey) }

    /**
     * In this method the streams come before the categories, the reverse of saveCatalog. Both
     * lists share types, so swapped arguments still compile.
     */
    suspend fun replaceCatalog(
        accountKey: String,
        liveStreams: List<LiveStream>,
        vodStreams: List<VodStream>,
        seriesStreams: List<SeriesInfo2>,
        liveCategories: List<Category>,
        vodCategories: List<Category>,
        seriesCategories: List<Category>,
        includeLive: Boolean,
        includeVod: Boolean,
        includeSeries: Boolean,
        vodComplete: Boolean,
        seriesComplete: Boolean,
        updatedAt: Long
    ) {
        mutex.withLock {
            // Cache entries are dropped under the lock before the transaction starts, so they are
            // gone even if the transaction fails.
            invalidateCache(accountKey)
            // The whole replacement is one transaction, so a failure inside StreamSyncAction leaves
            // the previous catalog in place.
            database.withTransaction {
                StreamSyncAction(
                    this,
                    accountKey,
                    includeLive,
                    liveCategories,
                    includeVod,
                    vodCategories,
                    includeSeries,
                    seriesCategories,
                    liveStreams,
                    vodComplete,
                    seriesComplete,
                    vodStreams,
                    seriesStreams,
                    updatedAt
                ).run()
            }
        }
    }

    /**
     * Reads the same category as loadMoviesInCategory but caps the result at limit rows, and gives
     * no special meaning to "0".
     */
    suspend fun loadVodByCategory(
        accountKey: String,
        categoryId: String?,
        limit: Int
    ): List<VodStream> {
        val records = performSuspending(
            streamDao.db,
            true,
            false,
            CategoryLimitQuery(limit, 1, accountKey, categoryId)
        ) as List<VodStreamRecord>
        return records.map { toMovieModel(it) }
    }

    suspend fun loadSeriesByCategory(
        accountKey: String,
        categoryId: String?,
        limit: Int
    ): List<SeriesInfo2> {
        val records = performSuspending(
            streamDao.db,
            true,
            false,
            CategoryLimitQuery(limit, 0, accountKey, categoryId)
        ) as List<SeriesRecord>
        return records.map { toSeriesModel(it) }
    }

    /** The account's movies (or [series]) as title matching reads them (CatalogQuery 1 and 2). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadSummaries(accountKey: String, series: Boolean): List<StreamSummary> =
        performSuspending(streamDao.db, true, false, AccountQuery(if (series) 2 else 1, accountKey)) as List<StreamSummary>

    /**
     * This method looks up series by seriesId, not by category. Duplicate ids are removed first.
     * Each batch of up to 400 ids plus accountKey binds at most 401 variables, under SQLite's
     * older limit of 999; for example, 900 ids run as 400, 400 and 100. Ids with no stored row are
     * missing from the result, and results follow batch order, not the order of seriesIds.
     */
    suspend fun loadSeriesByCategories(
        accountKey: String,
        seriesIds: List<String>
    ): List<SeriesInfo2> {
        val results = mutableListOf<SeriesInfo2>()

        for (batch in seriesIds.distinct().chunked(400)) {
            val sql = buildString {
                append("SELECT * FROM series_streams WHERE accountKey = ? AND seriesId IN (")
                appendPlaceholders(this, batch.size)
                append(")")
            }

            val rows = performSuspending(streamDao.db, true, false, IdListQuery(sql, accountKey, batch, 0)) as List<SeriesRecord>
            results.addAll(rows.map { toSeriesModel(it) })
        }

        return results
    }

    /**
     * Looks up movies by streamId, in the same deduplicated batches of 400 as
     * loadSeriesByCategories.
     */
    suspend fun loadVodByCategories(
        accountKey: String,
        streamIds: List<String>
    ): List<VodStream> {
        val results = mutableListOf<VodStream>()

        for (batch in streamIds.distinct().chunked(400)) {
            val sql = buildString {
                append("SELECT * FROM vod_streams WHERE accountKey = ? AND streamId IN (")
                appendPlaceholders(this, batch.size)
                append(")")
            }

            val rows = performSuspending(streamDao.db, true, false, IdListQuery(sql, accountKey, batch, 1)) as List<VodStreamRecord>
            results.addAll(rows.map { toMovieModel(it) })
        }

        return results
    }

    /**
     * Runs the DAO's deleteLiveSeriesFor for the account inside one transaction, under the write
     * lock.
     */
    suspend fun refreshLiveCategories(accountKey: String) {
        mutex.withLock {
            invalidateCache(accountKey)
            database.withTransaction {
                streamDao.deleteLiveSeriesFor(accountKey)
            }
        }
    }

    /**
     * Deletes the series of the given categories in slices of 500 ids, all within one transaction,
     * so either every slice is removed or none is. An empty list deletes nothing.
     */
    suspend fun refreshSeriesCategory(accountKey: String, categoryIds: List<String>) {
        mutex.withLock {
            invalidateCache(accountKey)
            database.withTransaction {
                forEachChunk(categoryIds) { batch ->
                    streamDao.deleteSeriesByCategories(accountKey, batch)
                }
            }
        }
    }

    /**
     * Removes movies by category with the same slicing and all-or-nothing transaction as
     * refreshSeriesCategory.
     */
    suspend fun refreshMovieCategory(accountKey: String, categoryIds: List<String>) {
        mutex.withLock {
            invalidateCache(accountKey)
            database.withTransaction {
                forEachChunk(categoryIds) { batch ->
                    streamDao.deleteVodByCategories(accountKey, batch)
                }
            }
        }
    }

    /**
     * Returns the same result as loadCatalogSummary.
     */
    suspend fun loadStats(accountKey: String): CatalogCounts = loadCatalogSummary(accountKey)

    suspend fun fetchVodPage(accountKey: String, limit: Int, offset: Int): List<VodStream> = loadMovies(accountKey, limit, offset)

    suspend fun fetchSeriesPage(accountKey: String, limit: Int, offset: Int): List<SeriesInfo2> = loadSeries(accountKey, limit, offset)

    /**
     * Returns the same rows as fetchVodPage for the same arguments; recentStreams likewise matches
     * fetchSeriesPage.
     */
    suspend fun recentVods(accountKey: String, limit: Int, offset: Int): List<VodStream> = loadMovies(accountKey, limit, offset)

    suspend fun recentStreams(accountKey: String, limit: Int, offset: Int): List<SeriesInfo2> = loadSeries(accountKey, limit, offset)

    /** Stores a whole downloaded catalogue of one account (see [replaceCatalog]). */
    suspend fun saveCatalog(
        accountKey: String,
        liveCategories: List<Category>,
        vodCategories: List<Category>,
        seriesCategories: List<Category>,
        liveStreams: List<LiveStream>,
        vodStreams: List<VodStream>,
        seriesStreams: List<SeriesInfo2>,
        includeLive: Boolean,
        includeVod: Boolean,
        includeSeries: Boolean,
        vodComplete: Boolean,
        seriesComplete: Boolean,
        updatedAt: Long
    ) {
        // Only reorders the arguments into replaceCatalog's parameter order; the lock and the
        // transaction are taken inside replaceCatalog.
        replaceCatalog(
            accountKey,
            liveStreams,
            vodStreams,
            seriesStreams,
            liveCategories,
            vodCategories,
            seriesCategories,
            includeLive,
            includeVod,
            includeSeries,
            vodComplete,
            seriesComplete,
            updatedAt
        )
    }

    /** Adds or replaces the movies of one category load, keeping the other stored movies. */
    suspend fun saveMovies(accountKey: String, movies: List<VodStream>) {
        mutex.withLock {
            invalidateCache(accountKey)
            database.withTransaction {
                // The trailing 1 marks movies, as in the read queries, and the whole list is
                // written within one transaction.
                StreamInsertCoroutine(this@CatalogRepository, movies, accountKey, 1)()
            }
        }
    }

    /** Adds or replaces the series of one category load, keeping the other stored series. */
    suspend fun saveSeries(accountKey: String, series: List<SeriesInfo2>) {
        mutex.withLock {
            invalidateCache(accountKey)
            database.withTransaction {
                // The trailing 0 marks series; the lock, the cache drop and the transaction follow
                // the same steps as saveMovies.
                StreamInsertCoroutine(this@CatalogRepository, series, accountKey, 0)()
            }
        }
    }

    /** The account's movies with these stream ids (the home rails' continue watching and My list, the details' related rows). */
    suspend fun loadMovies(accountKey: String, ids: List<Int>): List<VodStream> = loadVodByCategories(accountKey, ids.map { it.toString() })

    /** The account's series with these series ids. */
    suspend fun loadSeries(accountKey: String, ids: List<Int>): List<SeriesInfo2> = loadSeriesByCategories(accountKey, ids.map { it.toString() })

    /** Movies whose name contains the query (any case), newest first. */
    suspend fun searchVod(accountKey: String, query: String, limit: Int): List<VodStream> {
        val records = performSuspending(streamDao.db, true, false, searchQuery(CatalogRows.VOD, accountKey, query, limit)) as List<VodStreamRecord>
        return records.map { toMovieModel(it) }
    }

    /** Series whose name contains the query (any case), newest first. */
    suspend fun searchSeries(accountKey: String, query: String, limit: Int): List<SeriesInfo2> {
        val records = performSuspending(streamDao.db, true, false, searchQuery(CatalogRows.SERIES, accountKey, query, limit)) as List<SeriesRecord>
        return records.map { toSeriesModel(it) }
    }

    /** Deletes everything stored for the account. */
    suspend fun deleteAccount(accountKey: String) {
        mutex.withLock {
            invalidateCache(accountKey)
            // Cache entries are dropped before CatalogWarmupCoroutine runs, both under the write
            // lock; no Room transaction is opened here.
            CatalogWarmupCoroutine(this, accountKey).warm()
        }
    }

    private fun searchQuery(kind: Int, accountKey: String, query: String, limit: Int): CatalogRows {
        // % and _ in the query match themselves, not any text.
        val pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
        // Any kind other than CatalogRows.VOD selects the series table and the series order.
        val table = if (kind == CatalogRows.VOD) "vod_streams" else "series_streams"
        val order = if (kind == CatalogRows.VOD) CatalogRows.VOD_ORDER else CatalogRows.SERIES_ORDER
        return CatalogRows(
            "SELECT * FROM $table WHERE accountKey = ? AND name LIKE ? ESCAPE '\\'$order LIMIT ?",
            kind,
            accountKey,
            pattern,
            limit
        )
    }

    /**
     * Maps and inserts the items 500 at a time, so each insert call gets a new list of at most 500
     * records. For example, 1234 items give calls of 500, 500 and 234, and an empty list makes no
     * call. Each slice is mapped just before its insert, so an exception in the mapper stops all
     * later slices.
     */
    internal suspend fun <T, R> insertMapped(
        items: List<T>,
        mapper: (T) -> R,
        insert: suspend (List<R>) -> Unit
    ) {
        var start = 0
        while (start < items.size) {
            val end = minOf(start + 500, items.size)
            insert(items.subList(start, end).map { mapper(it) })
            start = end
        }
    }

    /**
     * Passes views of the caller's list in slices of 500 without copying them, so the list must
     * not change while action runs. An empty list never calls action.
     */
    internal suspend fun <T> forEachChunk(items: List<T>, action: suspend (List<T>) -> Unit) {
        var start = 0
        while (start < items.size) {
            val end = minOf(start + 500, items.size)
            action(items.subList(start, end))
            start = end
        }
    }

    internal fun toCategoryEntity(
        category: Category,
        accountKey: String,
        kind: String,
        position: Int
    ): CategoryEntity {
        // A missing id, or the text null in any case after trimming, is stored as ""; for example,
        // " NULL " becomes "". A missing, blank or "null" name becomes Sin categoria.
        val id = category.categoryId?.trim()?.takeUnless { it.equals("null", ignoreCase = true) } ?: ""
        val name = category.categoryName?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?: "Sin categoria"
        // The position comes first in the entity and is stored exactly as the caller passes it.
        return CategoryEntity(position, accountKey, kind, id, name)
    }

    internal fun toSeriesRecord(series: SeriesInfo2, accountKey: String): SeriesRecord {
        val id = series.seriesId
        // A null, blank or "null" name falls back to Serie plus the id; for example, name "  "
        // with seriesId 42 is stored as Serie 42.
        val name = series.name?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?: "Serie $id"
        // The backdrop list is stored as JSON array text, and a null list stays null rather than
        // becoming [].
        val backdropJson = series.backdropPath?.let { jsonConverter.toJson(it) }

        return SeriesRecord(
            accountKey,
            id,
            name,
            series.cover,
            backdropJson,
            series.categoryId,
            series.added,
            series.categoryName,
            series.lastModified,
            series.rating,
            series.rating5Based,
            series.tmdbId
        )
    }

    internal fun toVodRecord(movie: VodStream, accountKey: String): VodStreamRecord {
        val id = movie.streamId
        // Uses the same name fallback as toSeriesRecord, with Pelicula instead; for example, a
        // null name with streamId 7 is stored as Pelicula 7.
        val name = movie.name?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?: "Pelicula $id"
        val backdropJson = movie.backdropPath?.let { jsonConverter.toJson(it) }

        return VodStreamRecord(
            accountKey,
            id,
            name,
            movie.streamIcon,
            backdropJson,
            movie.containerExtension,
            movie.categoryId,
            movie.added,
            movie.rating,
            movie.rating5Based,
            movie.tmdbId
        )
    }

    private fun toMovieModel(stream: VodStreamRecord): VodStream {
        // Malformed backdrop JSON yields null backdrops instead of failing the whole list read;
        // the other fields are passed through as stored.
        val backdrops = stream.backdropPath?.let {
            runCatching { jsonConverter.fromJson<List<String?>>(it, listType) }.getOrNull()
        }

        return VodStream(
            stream.name,
            stream.streamId,
            stream.streamIcon,
            backdrops,
            stream.containerExtension,
            stream.categoryId,
            stream.added,
            stream.rating,
            stream.rating5Based,
            stream.tmdbId
        )
    }

    private fun toSeriesModel(stream: SeriesRecord): SeriesInfo2 {
        // Decodes the backdrop JSON with the same fallback to null as toMovieModel.
        val backdrops = stream.backdropPath?.let {
            runCatching { jsonConverter.fromJson<List<String?>>(it, listType) }.getOrNull()
        }

        return SeriesInfo2(
            stream.name,
            stream.seriesId,
            stream.cover,
            backdrops,
            stream.categoryId,
            stream.added,
            stream.categoryName,
            stream.lastModified,
            stream.rating,
            stream.rating5Based,
            stream.tmdbId
        )
    }

    /**
     * Runs at the start of each write, so the account's two keyed entries are gone before its rows
     * change.
     */
    private fun invalidateCache(accountKey: String) {
        cache.remove("$accountKey:false")
        cache.remove("$accountKey:true")
    }

    /**
     * Rows of CategoryCount; a NULL category counts under "". If a key repeats, the last row
     * wins.
     */
    private fun toPairMap(rows: List<*>): Map<String, Int> =
        rows.asSequence()
            .map { row -> ((row as CategoryCount).categoryId ?: "") to row.itemCount }
            .toMap()
}

/** The catalogue queries under the name the repository calls them by. */
typealias AccountQuery = CatalogQuery

/** The per-category rows and the categories of a content type, as the repository calls them. */
typealias AccountFilterQuery = CatalogQueryTask
