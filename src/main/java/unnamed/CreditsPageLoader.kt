/*
 * Loads one page of catalog tiles for a category on the IO dispatcher, with `page` used as an item
 * offset rather than a page number. The recently-added category is served from the source's own
 * fetch, and that list is also handed back to the source on the main dispatcher. A locked category
 * gives an empty page. Other categories query the repository for series or movies, fall back to
 * the `AppSettings` stream lists, drop locked items and convert the rest to display tiles.
 */
package unnamed

import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one page of items for a category, as series or movies depending on the selected tab.
 */
suspend fun refreshFrameItems(
    category: Category,
    personSource: PersonSource,
    page: Int,
    pageSize: Int,
    sort: SortOrder,
): PageResult = withContext(Dispatchers.IO) {
    UnitVApp.instance
    val repository = AppContainer.instance.catalogRepository()

    if (category.getCategoryId() == "__recently_added__") {
        val isSeries = personSource.tab == SourceType.SERIES
        val catalogItems = personSource.fetchCatalogItems(isSeries)
        withContext(Dispatchers.Main) {
            personSource.updateRecentlyAdded(catalogItems)
        }
        // For example, page 40, pageSize 20 and 50 items give end 50, a 10-item slice, and no
        // further page.
        val end = (page + pageSize).coerceAtMost(catalogItems.size)
        val slice = catalogItems.drop(page).take(pageSize)
        return@withContext PageResult(slice, end, end < catalogItems.size)
    }

    // Check if locked
    if (LockManager.isLocked(
            personSource.context,
            personSource.currentKind(),
            category.getCategoryId(),
            null
        )
    ) {
        // The offset is returned unchanged with more set to false, so paging stops here.
        return@withContext PageResult(emptyList(), page, false)
    }

    if (personSource.tab == SourceType.SERIES) {
        var allSeries: List<CreditItem> = repository.loadSeriesSorted(
            accountKey = personSource.currentKey,
            categoryId = category.getCategoryId(),
            limit = pageSize,
            offset = page,
            order = sort,
        )
        // When the repository returns nothing, the page is cut from AppSettings.seriesStreams at the
        // same offset.
        if (allSeries.isEmpty()) {
            var filtered = AppSettings.seriesStreams.filter { credit -> credit.getCategoryId() == category.getCategoryId() }
            filtered = TimestampUtils.sortDescending(filtered, sort) as List<CreditItem>
            allSeries = filtered.drop(page).take(pageSize)
        }
        val filteredSeries = allSeries.filterNot {
            LockManager.isLocked(
                personSource.context,
                personSource.currentKind(),
                it.getCategoryId(),
                it.getName()
            )
        }
        // Convert for display
        val converted = filteredSeries.map { PersonSource.seriesToItem(it) }
        // The next offset counts items before lock filtering, so hidden items are skipped rather
        // than fetched again. A full raw page signals that more may follow.
        return@withContext PageResult(converted, page + allSeries.size, allSeries.size == pageSize)
    }

    var allMovies: List<CastItem> = repository.loadMoviesSorted(
        accountKey = personSource.currentKey,
        categoryId = category.getCategoryId(),
        limit = pageSize,
        offset = page,
        order = sort,
    )
    if (allMovies.isEmpty()) {
        var filtered = AppSettings.vodStreams.filter { 
            credit -> credit.getCategoryId() == category.getCategoryId() 
        }
        // A fallback slice uses the same offset arithmetic as the repository query, so it lines up
        // with the repository's paging.
        filtered = TimestampUtils.sortAscending(filtered, sort) as List<CastItem>
        allMovies = filtered.drop(page).take(pageSize)
    }
    val filteredMovies = allMovies.filterNot {
        LockManager.isLocked(
            personSource.context,
            personSource.currentKind(),
            it.getCategoryId(),
            it.getName()
        )
    }
    // Convert for display
    val converted = filteredMovies.map { PersonSource.vodToItem(it) }
    return@withContext PageResult(converted, page + allMovies.size, allMovies.size == pageSize)
}

/**
 * Local alias so the builder below can share the `CatalogPage` name while taking its arguments in
 * a different order.
 */
private typealias PageResult = CatalogPage

/** A page of items, the offset of the next page and whether more may follow. */
private fun PageResult(items: List<CatalogTile>, next: Int, more: Boolean) = CatalogPage(items, more, next)

