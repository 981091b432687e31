package unnamed

class BatchPageLoader(
    private val useCache: Boolean,
    private val request: CallTask,
    private val mutex: k81,
    private val pageMap: LinkedHashMap<Boolean, List<EpisodeWrapper>>,
    private val downstream: suspend (List<EpisodeWrapper>) -> Unit,
) {
    suspend fun invoke(pageEntries: List<Pair2<PageSource, Int>>) {
        val categoryId = request.categoryId
        val repository = request.repository
        val streamIds = pageEntries.map { it.second }
        val catalogMap: Map<Int, CinemaCatalogTitle> = if (!useCache) {
            repository.loadVodByCategories(categoryId, streamIds).associate { item ->
                item.streamId to CinemaCatalogTitle(item.name, item.streamIcon, movie = item)
            }
        } else {
            repository.loadSeriesByCategories(categoryId, streamIds).associate { item ->
                item.seriesId to CinemaCatalogTitle(item.name, item.cover, series = item)
            }
        }

        val pageItems = pageEntries.mapNotNull { entry ->
            val page = entry.first
            // Entries whose id the repository did not return are dropped.
            catalogMap[entry.second]?.let { item ->
                val tmdbPoster = ImageUrlBuilder.buildImageUrl(page.filePath, "w342") ?: item.image
                val SsMan = item.withImage(tmdbPoster)
                EpisodeWrapper(page, SsMan)
            }
        }

        // Store this batch under its kind and publish the merged result while holding the lock.
        mutex.f()
        try {
            // Keyed by useCache, so the map holds at most two batches and a new batch replaces the
            // earlier one of the same kind.
            pageMap[useCache] = pageItems
            downstream(SplashContentLoader.collectDistinct(pageMap))
        } finally {
            // Runs even when downstream throws.
            mutex.a(null)
        }
    }
}
