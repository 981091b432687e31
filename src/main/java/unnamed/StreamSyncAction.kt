/*
 * Rebuilds one account's stored catalog from data already fetched, then records how the sync went.
 * The run first reads the account's previous sync state. It then rebuilds categories for the
 * enabled content types, runs the live, VOD and series deletion queries that the flags call for,
 * and inserts the new stream rows. Last, it writes a sync record whose completion flags combine
 * this run's inputs with the earlier state.
 */
package unnamed

import androidx.room.util.performSuspending

/**
 * The fetch flags choose which content types take part, and the refresh flags decide whether old
 * VOD and series rows are cleared first.
 */
internal class StreamSyncAction(
    private val repository: CatalogRepository,
    private val accountName: String,
    private val fetchLive: Boolean,
    private val liveStreamItems: List<Category>,
    private val fetchVod: Boolean,
    private val vodStreamItems: List<Category>,
    private val fetchSeries: Boolean,
    private val seriesStreamItems: List<Category>,
    private val liveStreamRecords: List<LiveStream>,
    private val vodRefresh: Boolean,
    private val seriesRefresh: Boolean,
    private val vodStreamEntries: List<Any>,
    private val seriesStreamEntries: List<Any>,
    private val timestamp: Long
) {
    suspend fun run() {
        val streamDao = repository.streamDao
        val database = streamDao.database

        // This is read before any write so the earlier completion flags can still count when the
        // new sync record is built.
        val syncStatus = streamDao.loadSetting(accountName)

        val liveCategories = ArrayList<Any>()
        // A disabled type adds no categories, and each category keeps its list position as the
        // index passed to toCategoryEntity.
        for ((index, category) in (if (fetchLive) liveStreamItems else emptyList<Category>()).withIndex()) {
            liveCategories.add(repository.toCategoryEntity(category, accountName, "live", index))
        }
        val vodCategories = ArrayList<Any>()
        for ((index, category) in (if (fetchVod) vodStreamItems else emptyList<Category>()).withIndex()) {
            vodCategories.add(repository.toCategoryEntity(category, accountName, "vod", index))
        }
        val categories = liveCategories + vodCategories
        val seriesCategories = ArrayList<Any>()
        for ((index, category) in (if (fetchSeries) seriesStreamItems else emptyList<Category>()).withIndex()) {
            seriesCategories.add(repository.toCategoryEntity(category, accountName, "series", index))
        }
        val mergedCategories = categories + seriesCategories

        performSuspending(database, false, true, CatalogQuery(5, accountName))
        if (mergedCategories.isNotEmpty()) {
            repository.forEachChunk(mergedCategories, streamDao::insertCategories)
        }

        // If live is fetched but the record list is empty, no query runs and nothing is inserted,
        // so the stored live rows stay.
        if (!fetchLive) {
            performSuspending(database, false, true, CatalogQuery(8, accountName))
        } else if (liveStreamRecords.isNotEmpty()) {
            performSuspending(database, false, true, CatalogQuery(8, accountName))
            val liveRecords = liveStreamRecords.mapIndexed { index, channel ->
                val raw = channel.name
                // Blank names and the literal "null" fall back to a generic channel label
                val displayName = raw?.let {
                    val trimmed = it.trim()
                    // For example, "  NULL " trims to "NULL", which matches ignoring case, so
                    // stream 42 is named "Canal 42".
                    trimmed.takeIf { title -> title.isNotEmpty() && !title.equals("null", ignoreCase = true) }
                } ?: "Canal ${channel.streamId}"
                LiveStreamRecord(
                    accountName,
                    channel.streamId,
                    displayName,
                    channel.streamIcon,
                    channel.epgChannelId,
                    channel.categoryId,
                    index,
                    channel.tvArchive,
                    channel.archiveDays
                )
            }
            repository.forEachChunk(liveRecords, streamDao::insertLiveStreams)
        }

        if (!fetchVod || vodRefresh) {
            performSuspending(database, false, true, CatalogQuery(6, accountName))
        }
        if (!fetchSeries || seriesRefresh) {
            performSuspending(database, false, true, CatalogQuery(7, accountName))
        }

        // Each entry is cast to VodStream, so an element of any other type makes the cast throw.
        if (fetchVod) {
            repository.insertMapped(
                vodStreamEntries,
                { repository.toVodRecord(it as VodStream, accountName) },
                streamDao::insertVod
            )
        }

        if (fetchSeries) {
            repository.insertMapped(
                seriesStreamEntries,
                { repository.toSeriesRecord(it as SeriesInfo2, accountName) },
                streamDao::insertSeries
            )
        }

        // Take fetchVod true, vodRefresh false and no earlier state: vodComplete evaluates to
        // false.
        val updatedFlags = CatalogSyncState(
            accountName,
            timestamp,
            fetchLive && (liveStreamRecords.isNotEmpty() || syncStatus?.liveComplete == true),
            fetchVod && (vodRefresh || syncStatus?.vodComplete == true),
            fetchSeries && (seriesRefresh || syncStatus?.seriesComplete == true)
        )
        // The sync record is written last, after every insert has run.
        streamDao.insertSync(updatedFlags)
    }
}
