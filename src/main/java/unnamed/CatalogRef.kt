package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lanrivik.yorch.CatalogDatabase_Impl

/**
 * The catalogue DAO of CatalogDatabase: the writes of whole catalogues and of single categories.
 * The reads run through the query objects (AccountQuery, AccountFilterQuery, PagedQuery...) on [db].
 */
class CatalogRef(@JvmField val database: CatalogDatabase_Impl) {
    @JvmField
    val db: RoomDatabase = database

    private val categoryInsert = adapter<CategoryEntity>(
        "INSERT OR REPLACE INTO `catalog_categories` (`accountKey`,`contentType`,`categoryId`,`categoryName`,`sortOrder`) VALUES (?,?,?,?,?)"
    ) { s, row -> row.bind(s) }
    private val liveInsert = adapter<LiveStreamRecord>(
        "INSERT OR REPLACE INTO `live_streams` (`accountKey`,`streamId`,`name`,`streamIcon`,`epgChannelId`,`categoryId`,`sortOrder`,`tvArchive`,`archiveDays`) VALUES (?,?,?,?,?,?,?,?,?)"
    ) { s, row -> row.bind(s) }
    private val vodInsert = adapter<VodStreamRecord>(
        "INSERT OR REPLACE INTO `vod_streams` (`accountKey`,`streamId`,`name`,`streamIcon`,`backdropPath`,`containerExtension`,`categoryId`,`added`,`rating`,`rating5Based`,`tmdbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    ) { s, row -> row.bind(s) }
    private val seriesInsert = adapter<SeriesRecord>(
        "INSERT OR REPLACE INTO `series_streams` (`accountKey`,`seriesId`,`name`,`cover`,`backdropPath`,`categoryId`,`added`,`categoryName`,`lastModified`,`rating`,`rating5Based`,`tmdbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    ) { s, row -> row.bind(s) }
    private val syncInsert = adapter<CatalogSyncState>(
        "INSERT OR REPLACE INTO `catalog_sync` (`accountKey`,`updatedAt`,`liveComplete`,`vodComplete`,`seriesComplete`) VALUES (?,?,?,?,?)"
    ) { s, row -> row.bind(s) }

    /** The account's sync row, or null when no catalogue was saved for it. */
    suspend fun loadSetting(accountKey: String): CatalogSyncState? =
        performSuspending(db, true, false) { AccountQuery(13, accountKey).invoke(it) as CatalogSyncState? }

    /**
     * Replaces the included sections of one account's catalogue (their rows and categories) and
     * writes its sync row. Sections not included keep their rows.
     */
    suspend fun replaceAll(
        accountKey: String,
        includeLive: Boolean,
        liveStreams: List<LiveStreamRecord>,
        includeVod: Boolean,
        vodStreams: List<VodStreamRecord>,
        includeSeries: Boolean,
        seriesStreams: List<SeriesRecord>,
        liveCategories: List<CategoryEntity>,
        vodComplete: Boolean,
        seriesComplete: Boolean,
        vodCategories: List<CategoryEntity>,
        seriesCategories: List<CategoryEntity>,
        updatedAt: Long,
    ) {
        performSuspending(db, false, true) { connection ->
            if (includeLive) {
                replaceSection(connection, accountKey, "live", "live_streams", liveCategories)
                liveInsert.insert(connection, liveStreams)
            }
            if (includeVod) {
                replaceSection(connection, accountKey, "vod", "vod_streams", vodCategories)
                vodInsert.insert(connection, vodStreams)
            }
            if (includeSeries) {
                replaceSection(connection, accountKey, "series", "series_streams", seriesCategories)
                seriesInsert.insert(connection, seriesStreams)
            }
            syncInsert.insert(
                connection,
                CatalogSyncState(accountKey, updatedAt, includeLive, includeVod && vodComplete, includeSeries && seriesComplete),
            )
        }
    }

    /** Adds or replaces rows without touching the others of the account. */
    suspend fun insertVod(rows: List<VodStreamRecord>) {
        performSuspending(db, false, true) { vodInsert.insert(it, rows) }
    }

    suspend fun insertSeries(rows: List<SeriesRecord>) {
        performSuspending(db, false, true) { seriesInsert.insert(it, rows) }
    }

    /** Deletes the account's live channels and live categories. */
    suspend fun deleteLiveSeriesFor(accountKey: String) {
        performSuspending(db, false, true) { connection ->
            CatalogRows.execute(connection, "DELETE FROM live_streams WHERE accountKey = ?", accountKey)
            CatalogRows.execute(connection, "DELETE FROM catalog_categories WHERE accountKey = ? AND contentType = ?", accountKey, "live")
        }
    }

    suspend fun deleteSeriesByCategories(accountKey: String, categoryIds: List<String>) =
        deleteByCategories("series_streams", accountKey, categoryIds)

    suspend fun deleteVodByCategories(accountKey: String, categoryIds: List<String>) =
        deleteByCategories("vod_streams", accountKey, categoryIds)

    /** Deletes every row of the account in the five tables. */
    suspend fun deleteAccount(accountKey: String) {
        performSuspending(db, false, true) { connection ->
            for (id in intArrayOf(5, 6, 7, 8, 10)) AccountQuery(id, accountKey).invoke(connection)
        }
    }

    private suspend fun deleteByCategories(table: String, accountKey: String, categoryIds: List<String>) {
        if (categoryIds.isEmpty()) return
        performSuspending(db, false, true) { connection ->
            CatalogRows.execute(
                connection,
                "DELETE FROM $table WHERE accountKey = ? AND categoryId IN (${CatalogRows.placeholders(categoryIds.size)})",
                *CatalogRows.concat(accountKey, categoryIds),
            )
        }
    }

    private fun replaceSection(
        connection: SQLiteConnection,
        accountKey: String,
        contentType: String,
        table: String,
        categories: List<CategoryEntity>,
    ) {
        CatalogRows.execute(connection, "DELETE FROM $table WHERE accountKey = ?", accountKey)
        CatalogRows.execute(connection, "DELETE FROM catalog_categories WHERE accountKey = ? AND contentType = ?", accountKey, contentType)
        categoryInsert.insert(connection, categories)
    }

    private fun <T : Any> adapter(query: String, binder: (SQLiteStatement, T) -> Unit) =
        object : EntityInsertAdapter<T>() {
            override fun createQuery(): String = query
            override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)
        }
}
