package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatalogLoader(
    private val api: CatalogRepository2,
    private val username: String, private val password: String, private val serverUrl: String, private val baseUrl: String,
    private val sink: (List<*>) -> Unit
) {
    // Loads the VOD categories and hands them over on the main thread.
    val loadVodCategories: suspend CoroutineScope.() -> Unit = {
        val categories = api.fetchVodCategoryList(username, password, serverUrl, baseUrl)
        withContext(Dispatchers.Main) { sink(categories) }
    }

    // Loads the series categories and hands them over on the main thread.
    val loadSeriesCategories: suspend CoroutineScope.() -> Unit = {
        val categories = api.fetchSeriesCategoryList(username, password, serverUrl, baseUrl)
        withContext(Dispatchers.Main) { sink(categories) }
    }
}
