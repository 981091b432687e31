/*
 * Loads cinema metadata for one id, first from a JSON copy in shared preferences and otherwise
 * through a fetch bounded by a 16-second timeout. The stored copy is judged by its age, whether it
 * has images, an overview, a backdrop and a logo, and by timestamps and flags kept under keys
 * derived from the cache key. An accepted copy is also put into the repository's in-memory LRU
 * cache. The companion's storeMetadata writes a new value to the holder, the memory cache and the
 * preferences, then notifies the callback.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache

import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class CinemaMetadataLoader2(
    private val context: Context,
    private val cinemaId: String,
    private val includeDetails: Boolean,
    private val language: String?,
    private val requireFullDetails: Boolean,
    private val cacheBundle: TmdbRepository,
    private val expectedYear: Int?,
    private val countryCode: String,
    private val callback: ((CinemaMetadata) -> Unit)?
) {
    suspend fun load(): CinemaMetadata? {
        val bundle = this.cacheBundle
        val sharedPreferences = this.context
            .getSharedPreferences(
                "cinema_metadata",
                0
            )
        val key =
            AppUtils.buildCacheKey(
                this.cinemaId,
                this.language,
                this.includeDetails
            )
        // Any Throwable while parsing the stored string leaves metadata null, which sends load
        // down the fetch path.
        var metadata: CinemaMetadata? = try {
            bundle.jsonMapper
                .fromJson(
                    sharedPreferences.getString(key, null),
                    CinemaMetadata::class.java
                ) as CinemaMetadata?
        } catch (e: Throwable) {
            null
        }
        if (metadata != null) {
            val expectedYear = this.expectedYear
            // A stored copy whose id differs from expectedYear is dropped, but its timestamps are
            // still read below.
            if (expectedYear != null && metadata.id != expectedYear) {
                metadata = null
            }
        }
        // A missing timestamp defaults to 0, so the age equals the current epoch time and the copy
        // counts as stale.
        val age =
            System.currentTimeMillis() - sharedPreferences.getLong(
                "$key:time",
                0
            )
        val isEmpty = AppUtils.filterImageEntries(
            if (metadata != null) metadata.images else null,
            null
        ).isEmpty()
        // Copies saved before this flag existed count as full.
        val fullDetails = sharedPreferences.getBoolean(
            "$key:full_details",
            true
        )
        val overview: String? =
            if (metadata != null) metadata.overview else null
        val overviewBlank = overview == null || overview.isBlank()
        // 21600000 ms is six hours, and a missing timestamp counts as not fresh.
        val textLanguagesFresh = System.currentTimeMillis() - sharedPreferences.getLong(
            "$key:text_languages_time",
            0
        ) < 21600000
        val backdropFresh =
            System.currentTimeMillis() - sharedPreferences.getLong(
                "$key:backdrop_time",
                0
            ) < 21600000
        // The stored copy is served as long as it is recent enough and complete enough
        if (metadata != null && age < (if (isEmpty) 21600000L else 604800000L) &&
            (!isEmpty || sharedPreferences.getBoolean(
                "$key:all_image_languages",
                false
            )) &&
            (!overviewBlank || textLanguagesFresh)
        ) {
            // With no image entries the copy lives six hours and also needs all_image_languages;
            // otherwise it lives seven days. For example, a copy with images aged three days
            // passes, while one without images aged seven hours fails.
            val backdrop = metadata.backdropPath
            // A blank backdrop is accepted only within six hours of the last backdrop check.
            if ((backdrop != null && !backdrop.isBlank() || backdropFresh) &&
                (!requireFullDetails || fullDetails)
            ) {
                // For ids that need a logo, the copy is served only when it has at least one logo,
                // so logo-less copies are refetched.
                if (!AppUtils.requiresLogo(this.cinemaId)) {
                    (
                        bundle.memory as LruCache<String, CinemaMetadata?>
                    )
                        .put(key, metadata)
                    return metadata
                }
                if (!metadata.images?.logos.isNullOrEmpty()) {
                    (
                        bundle.memory as LruCache<String, CinemaMetadata?>
                    )
                        .put(key, metadata)
                    return metadata
                }
            }
        }
        // The holder starts at 0 and, after the fetch, is read as possibly holding the latest
        // metadata.
        val holder = ObjectHolder(0)
        // On timeout or I/O failure, fall back to whatever was stored so far, then the old copy
        return try {
            // The result is the fetch's return, or else the holder's value, or else the stale
            // stored copy, which may be null.
            withTimeout(
                16000L,
                FetchWorker(
                    this.includeDetails,
                    this.expectedYear,
                    metadata,
                    this.cacheBundle,
                    this.cinemaId,
                    this.language,
                    this.countryCode,
                    this.requireFullDetails,
                    backdropFresh,
                    sharedPreferences,
                    key,
                    textLanguagesFresh,
                    age,
                    fullDetails,
                    holder,
                    this.callback,
                    null
                )
            ) as CinemaMetadata?
                ?: holder.value as CinemaMetadata?
                ?: metadata
        } catch (e: IOException) {
            holder.value as CinemaMetadata? ?: metadata
        } catch (e: TimeoutCancellationException) {
            holder.value as CinemaMetadata? ?: metadata
        }
    }

    companion object {
        @JvmStatic
        fun storeMetadata(
            objectHolder: ObjectHolder,
            bundle: TmdbRepository,
            key: String,
            sharedPreferences: SharedPreferences,
            includeDetails: Boolean,
            metadata: CinemaMetadata?,
            requireFullDetails: Boolean,
            callback: ((CinemaMetadata) -> Unit)?,
            newMetadata: CinemaMetadata
        ) {
            // An unchanged value skips the write and the callback, so repeated stores of equal
            // metadata cause no extra work.
            if (objectHolder.value != newMetadata) {
                objectHolder.value =
                    newMetadata
                (
                    bundle.memory as LruCache<String, CinemaMetadata?>
                )
                    .put(key, newMetadata)
                // full_details is true when details were requested, or when the old copy has the
                // same id and full details were required. apply writes to disk asynchronously.
                sharedPreferences.edit().putString(
                    key,
                    bundle.jsonMapper
                        .toJson(newMetadata)
                ).putLong("$key:time", System.currentTimeMillis()).putBoolean(
                    "$key:full_details",
                    includeDetails ||
                        (
                            metadata != null &&
                            metadata.id == newMetadata.id &&
                            requireFullDetails
                            )
                ).apply()
                callback?.invoke(
                    newMetadata
                )
            }
        }
    }
}
