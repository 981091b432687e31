/*
 * Reads cinema metadata from the channel, binds each item to the presenter, then fills the
 * suggested and similar rows. Both lists are fetched concurrently, and the presenter's pending
 * load records the last loaded pair so that repeats are skipped.
 */
package unnamed

import com.lanrivik.yorch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel

class SuggestionsCollector(
    private val channel: Channel<CinemaMetadata>,
    private val host: CinemaDetailPresenter,
    private val repository: Deferred<List<CinemaCatalogTitle>>,
    private val source: ServerConfig,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Iteration suspends between items and ends only once the channel is closed and drained.
        for (details in channel) {
            host.bindDetails(details)

            val currentLoad = details.recommendations to details.similar
            if (currentLoad.first == null && currentLoad.second == null) continue
            // Pair equality compares both lists, so identical metadata skips refetching.
            if(host.pendingLoad != currentLoad){

                // PARALLEL FETCH
                val def1 = async { listFetchRecommendations(source, details) }
                val def2 = async { listFetchSimilar(source, details) }

                val defaultCinemaRecommendations = def1.await()
                val morePages = repository.await()
                // Fetched recommendations come first, so distinctBy keeps them over repository
                // titles sharing a key.
                val itemRecommendations = (defaultCinemaRecommendations + morePages)
                    .distinctBy { it.key }
                    .take(16)
                CinemaDetailPresenter.bindRow(host, R.id.rv_suggested, R.id.tv_suggest_title, itemRecommendations)

                val defaultSimilar = def2.await()
                // Similar items already offered by the first server are left out
                val filteredSimilar = defaultSimilar
                    .filter { sim ->
                        defaultCinemaRecommendations.none { rec -> rec.key == sim.key }
                    }
                CinemaDetailPresenter.bindRow(host, R.id.cinema_similar, R.id.cinema_similar_title, filteredSimilar)
                // Set only after both rows are bound.
                host.pendingLoad = currentLoad

            }
        }
    }
}
