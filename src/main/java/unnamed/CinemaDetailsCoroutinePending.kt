package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Runs both variants (false, true) in parallel and waits for all of them
internal suspend fun CoroutineScope.loadCastImages(
    items: List<*>,
    source: CatalogSource,
    counter: CatalogCountFetch,
    sections: LinkedHashMap<*, *>,
    receiver: ReceiverHolder
): List<Any?> = listOf(false, true).map { flag ->
    async {
        // awaitAll fails as soon as either variant fails.
        fillCatalogSection(items, source, flag, counter, sections, receiver)
    }
}.awaitAll()
