package unnamed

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

        // Read before any write so the flags built below carry over the previous sync's state.
        val syncStatus = streamDao.findFlags(accountName)

        val liveCategories = ArrayList<Any>()
        // Positions restart at 0 for each of live, vod and series.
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

        // This runs even when the list is empty. Only the insert is skipped.
        ConfigReader.runInTransaction(QueryFactory(5, accountName), database, false, true)
        if (mergedCategories.isNotEmpty()) {
            repository.forEachChunk(mergedCategories, streamDao::insertCategories)
        }

        // With fetchLive set and an empty list, neither the query-8 transaction nor the insert
        // runs. Without fetchLive, query 8 still runs.
        if (!fetchLive) {
            ConfigReader.runInTransaction(QueryFactory(8, accountName), database, false, true)
        } else if (liveStreamRecords.isNotEmpty()) {
            ConfigReader.runInTransaction(QueryFactory(8, accountName), database, false, true)
            val liveRecords = liveStreamRecords.mapIndexed { index, channel ->
                val raw = channel.name
                // Blank names and the literal "null" fall back to a generic channel label
                val displayName = raw?.let {
                    // A name of " null " trims to "null" and becomes "Canal 42" for stream 42.
                    val trimmed = it.trim()
                    trimmed.takeIf { title -> title.isNotEmpty() && !title.equals("null", ignoreCase = true) }
                } ?: "Canal ${channel.streamId}"
                LiveStreamRecord(
                    sourceKey = accountName,
                    streamId = channel.streamId,
                    title = displayName,
                    logoUrl = channel.streamIcon,
                    epgId = channel.epgChannelId,
                    categoryId = channel.categoryId,
                    displayOrder = index,
                    hasArchive = channel.tvArchive,
                    retentionDays = channel.archiveDays
                )
            }
            repository.forEachChunk(liveRecords, streamDao::insertLiveStreams)
        }

        // These run before the inserts below, whether or not the matching fetch flag is set.
        if (!fetchVod || vodRefresh) {
            ConfigReader.runInTransaction(QueryFactory(6, accountName), database, false, true)
        }
        if (!fetchSeries || seriesRefresh) {
            ConfigReader.runInTransaction(QueryFactory(7, accountName), database, false, true)
        }

        if (fetchVod) {
            repository.mapInChunks(
                vodStreamEntries,
                streamMapper(repository, accountName, 0),
                streamDao::insertVodStreams
            )
        }

        if (fetchSeries) {
            repository.mapInChunks(
                seriesStreamEntries,
                streamMapper(repository, accountName, 1),
                streamDao::insertSeriesStreams
            )
        }

        val updatedFlags = FavoriteFlags(
            sourceKey = accountName,
            vodSyncAt = timestamp,
            liveChanged = fetchLive && (liveStreamRecords.isNotEmpty() || syncStatus?.liveChanged == true),
            vodChanged = fetchVod && (vodRefresh || syncStatus?.vodChanged == true),
            seriesChanged = fetchSeries && (seriesRefresh || syncStatus?.seriesChanged == true)
        )
        // Written last, after every insert.
        ConfigReader.runInTransaction(DataFetcher(streamDao, 0, updatedFlags), database, false, true)
    }
}
