/*
 * Fetches the latest now-playing movies through NowPlayingRepository, passing the application
 * instance.
 */
package unnamed

import com.lanrivik.yorch.UnitVApp

internal suspend fun requestKey(filme: List<Instance>?, useCache: Boolean) = NowPlayingRepository.latestMovieNowPlayings(
    UnitVApp.instance(),
    useCache,
    filme,
    "YOUR_API_KEY"
)
