package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.lanrivik.yorch.CatalogDatabase_Impl

/**
 * The catalogue DAO of CatalogDatabase: the inserts (CatalogUpsertAdapter) and the deletes of single
 * categories. The reads run through the query objects (CatalogQuery, CatalogQueryTask, PagedQuery...) on [db].
 */
class CatalogRef(@JvmField val database: CatalogDatabase_Impl) {
    @JvmField
    val db: RoomDatabase = database

    private val categoryInsert = CatalogUpsertAdapter(0)
    private val liveInsert = CatalogUpsertAdapter(1)
    private val vodInsert = CatalogUpsertAdapter(2)
    private val seriesInsert = CatalogUpsertAdapter(3)
    private val syncInsert = CatalogUpsertAdapter(4)

    /** The account's sync row, or null when no catalogue was saved for it. */
    suspend fun loadSetting(accountKey: String): CatalogSyncState? =
        performSuspending(db, true, false) { AccountQuery(13, accountKey).invoke(it) as CatalogSyncState? }

    /** Adds or replaces rows without touching the others of the account. */
    suspend fun insertVod(rows: List<VodStreamRecord>) {
        performSuspending(db, false, true) { vodInsert.insert(it, rows) }
    }

    suspend fun insertSeries(rows: List<SeriesRecord>) {
        performSuspending(db, false, true) { seriesInsert.insert(it, rows) }
    }

    suspend fun insertCategories(rows: List<*>) {
        performSuspending(db, false, true) { categoryInsert.insert(it, rows) }
    }

    suspend fun insertLiveStreams(rows: List<LiveStreamRecord>) {
        performSuspending(db, false, true) { liveInsert.insert(it, rows) }
    }

    suspend fun insertSync(row: CatalogSyncState) {
        performSuspending(db, false, true) { syncInsert.insert(it, row) }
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
}
