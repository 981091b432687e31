/*
 * Returns the weekly top series (tracker true) or movies as a JSON string, inside the mutex at the
 * matching index of TmdbMappers.locks. A SharedPreferences copy younger than 12 hours is returned
 * as is. Otherwise the list is fetched, unless a stale copy exists and a fetch started less than
 * 30 seconds ago. A failed or empty fetch falls back to the stale copy.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

class WeeklyTopLoader(private val tracker: Boolean, private val context: Context, private val cacheKey: String) {
    suspend fun load(): String? =
        TmdbMappers.locks[if (tracker) 1 else 0].withLock {
            val index = if (tracker) 1 else 0
            val prefs = context.getSharedPreferences("yorchflix_weekly_top", Context.MODE_PRIVATE)
            val suffix = if (tracker) "series" else "movies"
            val cached = prefs.getString(suffix, null)
            // A missing timestamp reads as 0, so the age is huge and any stored copy counts as
            // stale.
            val cacheAge = System.currentTimeMillis() - prefs.getLong("${suffix}_time", 0L)
            if (cached != null && cacheAge < 12L * 60 * 60 * 1000) {
                cached
            } else {
                // The throttle uses elapsedRealtime, which changes to the wall clock do not move.
                val now = SystemClock.elapsedRealtime()
                val lastFetch = TmdbMappers.lastFetchTimes[index]
                // Throttle refetches while a stale cached value is still available
                if (cached != null && lastFetch != 0L && now - lastFetch < 30_000L) {
                    cached
                } else {
                    // Stamped before the request, so a failed fetch still holds off retries for 30
                    // seconds while a stale copy exists.
                    TmdbMappers.lastFetchTimes[index] = now
                    val fetched = try {
                        if (tracker) {
                            TmdbMappers.awaitBody(TmdbService.weeklySeries(TmdbMappers.api, cacheKey))
                                ?.let { TmdbMappers.json.toJson(it) }
                        } else {
                            TmdbMappers.awaitBody(TmdbService.weeklyMovies(TmdbMappers.api, cacheKey))
                                ?.let { TmdbMappers.json.toJson(it) }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                    // Only a non-null result is stored, with a fresh timestamp. Null leaves
                    // preferences untouched and returns the stale copy, or null when there is
                    // none.
                    fetched?.also {
                        prefs.edit().putString(suffix, it).putLong("${suffix}_time", System.currentTimeMillis()).apply()
                    } ?: cached
                }
            }
        }
}
