// First-commit code of AppUtils.kt that waits on missing types: ContentItem, ContentItemLoader,
// ImagePreloader and g60 (the dispatcher it loads on). Moved here verbatim from class AppUtils;
// on the pom exclude list.
package unnamed

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object AppUtilsPending {
    suspend fun preloadItems(context: Context, items: ArrayList<ContentItem>): List<ContentItem> {
        if (items.isEmpty()) return items

        val loaded = withContext(g60.b, ContentItemLoader.build(items, context))

        // Up to four items per group (with and without details), preferring the primary image.
        val imageUrls = loaded
            .groupBy { it.details != null }
            .values
            .flatMap { it.take(4) }
            .mapNotNull { it.primaryImageUrl ?: it.fallbackImageUrl }

        withTimeoutOrNull(1800L, ImagePreloader.build(imageUrls, context))
        return loaded
    }
}
