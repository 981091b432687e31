package unnamed

import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Cancellation is passed on; any other failure yields an empty list.
internal suspend fun listFetchRecommendations(
    params: ServerConfig,
    vodId: CinemaMetadata,
): List<CinemaMetadata?> =
    try {
        // categoryIds is null when there are no recommendations, and it is passed on as null.
        val categoryIds = vodId.recommendations()?.categoryIds()
        withContext(g60.b) {
            SplashContentLoader(categoryIds, params)
        }
    } catch (error: CancellationException) {
        // Must come before the Exception catch; cancellation is itself an Exception and would
        // otherwise become an empty list.
        throw error
    } catch (error: Exception) {
        emptyList()
    }

/**
 * Same contract as listFetchRecommendations, but driven by similar().
 */
internal suspend fun listFetchSimilar(
    params: ServerConfig,
    vodId: CinemaMetadata,
): List<CinemaMetadata?> =
    try {
        val categoryIds = vodId.similar()?.categoryIds()
        withContext(g60.b) {
            SplashContentLoader(categoryIds, params)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        emptyList()
    }
