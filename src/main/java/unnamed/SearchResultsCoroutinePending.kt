// First-commit code of SearchResultsCoroutine.kt that nothing calls and whose names exist nowhere:
// MetadataInfo and MetadataRepository (cachePrefix, prefs, gson, fetchDetails, clean). Moved here
// verbatim; on the pom exclude list.
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

class MetadataLookupCoroutine(
    private val repository: MetadataRepository,
    private val isSeries: Boolean,
    private val id: Int
) {
    suspend fun lookup(): MetadataInfo? {
        // For example, prefix "p" and movie 42 give "p:movie:42"; the save time is kept under
        // "p:movie:42:time".
        val cacheKey = repository.cachePrefix + ":" + (if (isSeries) "series" else "movie") + ":" + id
        val prefs = repository.prefs
        // Missing or unreadable JSON yields null instead of throwing.
        val cached = runCatching {
            repository.gson.fromJson(prefs.getString(cacheKey, null), MetadataInfo::class.java)
        }.getOrNull()
        // A missing timestamp reads as 0, so the entry counts as expired.
        val age = System.currentTimeMillis() - prefs.getLong("$cacheKey:time", 0L)
        // Cached entries are reused for seven days
        if (cached != null && age < 604800000L) {
            return cached
        }

        // On a 12 s timeout or an empty response, the stale cached entry (or null) is returned.
        val response = withTimeoutOrNull(12000L) { repository.fetchDetails(id, isSeries) }
        val details = response?.details ?: return cached

        // Uses the first of these three fields that clean turns into a non-null value.
        val description = sequenceOf(details.description, details.summary, details.synopsis)
            .mapNotNull(MetadataRepository.Companion::clean)
            .firstOrNull()
        val year = details.year?.toIntOrNull()?.takeIf { it > 0 }
        val imageUrl = details.imageUrls?.firstOrNull { it.isNotBlank() }
        val info = MetadataInfo(description, year, imageUrl)
        // An all-empty result is returned but not stored, so it is fetched again next time.
        if (description != null || year != null || imageUrl != null) {
            repository.prefs.edit()
                .putString(cacheKey, repository.gson.toJson(info))
                .putLong("$cacheKey:time", System.currentTimeMillis())
                .apply()
        }
        return info
    }
}
