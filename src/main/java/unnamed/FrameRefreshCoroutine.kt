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

/**
 * Reads [limit] titles of [category] from [offset] on, in [sortMode] order, from the Room catalogue
 * of the browse view's account. Locked titles are left out of the page but still advance the
 * offset; a short read is the last page.
 */
internal suspend fun refreshFrameItems(category: Category, browse: CinemaBrowseView, offset: Int, limit: Int, sortMode: SortOrder): CatalogPage {
    val repository = AppContainer.instance.catalogRepository()
    val series = browse.tab == NavigationSection.SERIES
    val kind = browse.currentKind()
    val categoryId = category.categoryId
    val items = if (series) {
        repository.loadSeriesSorted(browse.currentKey, categoryId, offset, limit, sortMode).map { CinemaBrowseView.seriesToItem(it) }
    } else {
        repository.loadMoviesSorted(browse.currentKey, categoryId, offset, limit, sortMode).map { CinemaBrowseView.vodToItem(it) }
    }
    val visible = items.filterNot { item ->
        val itemCategory = item.serieitem?.categoryId ?: item.voditem?.categoryId
        LockManager.isDefaultLocked(kind, itemCategory, item.title) ||
            LockManager.isLockSaved(browse.context, kind, itemCategory, item.title)
    }
    return CatalogPage(visible, items.size >= limit, offset + items.size)
}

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
