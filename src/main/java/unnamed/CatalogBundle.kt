package unnamed

/** One account's catalogue as read back from Room: lists, first pages, counts and sync row. */
class CatalogBundle(
    val liveCategories: List<Category>,
    val vodCategories: List<Category>,
    val seriesCategories: List<Category>,
    val liveStreams: List<LiveStream>,
    val vodStreams: List<VodStream>,
    val seriesStreams: List<SeriesInfo2>,
    val vodCount: Int,
    val seriesCount: Int,
    val summary: CatalogCounts,
    val sync: CatalogSyncState,
)
