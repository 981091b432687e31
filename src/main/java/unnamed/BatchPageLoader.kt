/*
 * Looks up catalog titles for a batch of person-linked entries, pairs each entry with its title
 * and poster, and publishes the merged result of every stored batch. The useCache flag picks the
 * lookup kind (VOD or series) and is also the key for this batch in the shared pageMap, which the
 * shared mutex guards.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class BatchPageLoader(
    private val useCache: Boolean,
    private val request: PersonDetailsSource,
    private val mutex: Mutex,
    private val pageMap: LinkedHashMap<Boolean, List<EpisodeWrapper>>,
    private val downstream: suspend (List<EpisodeWrapper>) -> Unit,
) {
    suspend fun invoke(pageEntries: List<Pair<PersonInfoInfo, Int>>) {
        val categoryId = request.categoryId
        val repository = request.repository
        val streamIds = pageEntries.map { it.second.toString() }
        // Entries are keyed by stream or series id so that each page entry's Int can find its
        // title.
        val catalogMap: Map<Int, CinemaCatalogTitle> = if (!useCache) {
            repository.loadVodByCategories(categoryId, streamIds).associate { item ->
                item.streamId to CinemaCatalogTitle(item.name, item.streamIcon, item, null)
            }
        } else {
            repository.loadSeriesByCategories(categoryId, streamIds).associate { item ->
                item.seriesId to CinemaCatalogTitle(item.name, item.cover, null, item)
            }
        }

        // Entries whose id has no matching title are dropped.
        val pageItems = pageEntries.mapNotNull { entry ->
            val page = entry.first
            catalogMap[entry.second]?.let { item ->
                val tmdbPoster = TmdbClient.buildImageUrl(page.filePath, "w342") ?: item.image
                val SsMan = CinemaCatalogTitle.withImage(item, tmdbPoster)
                EpisodeWrapper(page, SsMan)
            }
        }

        // Store this batch under its kind and publish the merged result while holding the lock.
        mutex.lock()
        try {
            // This replaces the earlier batch of the same kind rather than appending to it.
            pageMap[useCache] = pageItems
            downstream(SplashContentLoader.collectDistinct(pageMap))
        } finally {
            mutex.unlock()
        }
    }
}
