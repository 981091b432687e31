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
