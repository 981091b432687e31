package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CinemaBrowseView.refreshFrame(category: Category, yearMax: Int, yearMin: Int): Any? {
    // Read before switching to IO, so the worker uses one fixed value.
    val sortMode = this.sortMode
    return withContext(Dispatchers.IO) {
        refreshFrameItems(category, this@refreshFrame, yearMin, yearMax, sortMode)
    }
}

/** The category grid's sort, read when a page load starts. */
internal val CinemaBrowseView.sortMode: SortOrder
    get() = sortOrder

/** The category grid's page source: pages of the browse view's catalogue in its current sort. */
class FrameRefreshCoroutine(private val browse: CinemaBrowseView, completion: kotlin.coroutines.Continuation<*>?) {
    suspend fun fetchPage(category: Category, limit: Int, offset: Int): CatalogPage =
        browse.refreshFrame(category, limit, offset) as CatalogPage
}

/** The rail list's loader of a category rail (kind 1): the first 30 titles of the category in the current sort. */
class CatalogCountFetch(private val browse: CinemaBrowseView, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) {
    suspend operator fun invoke(category: Category): List<CatalogTile> =
        refreshFrameItems(category, browse, 0, 30, browse.sortMode).items
}
