/*
 * Fetches recommended or similar titles for a CinemaMetadata by handing the matching result list
 * to SplashContentLoader on the IO dispatcher. Both functions have the same shape and differ only
 * in the field they read.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Cancellation is passed on; any other failure yields an empty list.
internal suspend fun listFetchRecommendations(
    params: ServerConfig,
    vodId: CinemaMetadata,
): List<CinemaCatalogTitle> =
    try {
        // A missing recommendations block gives null here, and that null is still passed on.
        val categoryIds = vodId.recommendations?.results
        // Exceptions thrown on the IO thread surface here, so the catch clauses below still apply.
        withContext(Dispatchers.IO) {
            SplashContentLoader(categoryIds, params)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        emptyList()
    }

internal suspend fun listFetchSimilar(
    params: ServerConfig,
    vodId: CinemaMetadata,
): List<CinemaCatalogTitle> =
    try {
        // Reads similar instead of recommendations; everything else matches the function above.
        val categoryIds = vodId.similar?.results
        withContext(Dispatchers.IO) {
            SplashContentLoader(categoryIds, params)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        emptyList()
    }
