package unnamed

import android.content.Context
import android.view.View
import com.lanrivik.yorch.MovieCategoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The search block the movie screen launches (kind 1): loads [query]'s movies into [activity].
 */
class MovieCategoryLoader(
    private val activity: MovieCategoryActivity,
    private val query: String,
    private val forceRefresh: Boolean,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCategory(activity, query, forceRefresh)

    suspend fun fetchMovies(activity: MovieCategoryActivity, category: String, forceRefresh: Boolean): List<Movie>? =
        activity.apiClient.getCategoryMovies(
            domain = activity.dns,
            username = activity.username,
            password = activity.password,
            category = category,
            timeoutSeconds = 160,
            forceRefresh = forceRefresh
        )

    /** Loads movies for a category while the progress bar is shown. */
    suspend fun loadCategory(activity: MovieCategoryActivity, category: String, forceRefresh: Boolean) {
        activity.progressBar.visibility = View.VISIBLE
        delay(80)
        // The network call runs on the IO dispatcher, and views are touched only on the caller's
        // context.
        val fetched = withContext(Dispatchers.IO) { fetchMovies(activity, category, forceRefresh) }
        // The activity may have closed during the fetch, so its views must not be touched.
        if (activity.isDestroyed || activity.isFinishing) return
        // Drop results that belong to an outdated query
        if (category != activity.searchQuery.trim().toString()) return
        // A null result from a failed fetch is stored as is.
        activity.searchResults = fetched
        activity.progressBar.visibility = View.GONE
        activity.refreshMovies(true)
    }
}

/** A movie of the catalogue (Xtream VOD stream) under the name the movie search uses. */
typealias Movie = VodStream

/**
 * Searches the catalogue's movies by [category] text (up to 150 matches), giving up after
 * [timeoutSeconds]; null when it timed out. [forceRefresh] carries whether the search runs inside a
 * flagged (adult) category, which is what lets flagged matches in.
 */
suspend fun CatalogRepository2.getCategoryMovies(
    domain: String,
    username: String,
    password: String,
    category: String,
    timeoutSeconds: Int,
    forceRefresh: Boolean,
): List<Movie>? = kotlinx.coroutines.withTimeoutOrNull(timeoutSeconds * 1000L) {
    searchMovies(domain, username, password, category, 150, forceRefresh)
}
