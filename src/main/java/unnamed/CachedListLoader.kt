/*
 * Runs probeAll inside coroutineScope and returns its result. The map is cast to the
 * nullable-value map type that probeAll takes, which type erasure permits at runtime.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.ConcurrentHashMap

/**
 * Loader delegado para listas cacheadas.
 */
internal suspend fun loadCachedList(
    less: List<Int>,
    cacheKey: Boolean,
    preferences: SharedPreferences,
    resultMap: ConcurrentHashMap<Int, List<String>>,
    baseUrl: String
): Any? = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    probeAll(less, cacheKey, preferences, resultMap as ConcurrentHashMap<Int, List<String>?>, baseUrl)
}
