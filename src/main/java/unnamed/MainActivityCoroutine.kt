/*
 * Loads data for the main screen off the main thread and applies it to the activity. Kids items
 * are fetched with the activity's credentials and shown only if the kids tab is still selected.
 * Catalog counts refresh the shared summary and the category views. Saved entries, favorites and
 * history load at the same time.
 */
package unnamed

import com.lanrivik.yorch.MainActivity
import com.lanrivik.yorch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityCoroutine(
    private val activity: MainActivity
) {
    suspend fun loadTabs() =
        with(activity) {
            apiClient.fetchKidsItems(dns, username, password, 18)
        }

    suspend fun loadKids() {
        val list = try {
            withContext(Dispatchers.IO) { loadTabs() }
        } catch (e: Exception) {
            // Any fetch failure becomes an empty list, which the check below treats as nothing to
            // bind.
            emptyList()
        }
        if (!activity.isDestroyed && !activity.isFinishing && activity.selectedTabId == R.id.tab_kids_container && list.isNotEmpty()) {
            activity.bindKidsGrid(list)
        }
    }

    suspend fun loadCounts() {
        // The block runs only when catalogCounts returns non-null, so a null result leaves the
        // current counts as they are.
        withContext(Dispatchers.IO) { activity.catalogCounts() }?.let { counts ->
            AppConfig.summary = counts
            activity.updateCatalogCounts()
            activity.rvCategories.adapter?.notifyDataSetChanged()
            activity.tvSelectedCategory.text = activity.showSelectedTabContent(activity.selectedCategoryId)
        }
    }

    suspend fun loadSaved() {
        try {
            // coroutineScope waits for all three launches, and a failure in one cancels the others
            // and is rethrown here.
            coroutineScope {
                launch { activity.loadEntries() }
                launch { activity.loadFavorites() }
                launch { activity.loadHistory() }
            }
        } catch (e: Exception) {
            activity.runOnUiThread { activity.showLoadError() }
        } finally {
            // The loading indicator is hidden whether loading succeeded or failed.
            activity.runOnUiThread { activity.hideTabLoading() }
        }
    }
}
