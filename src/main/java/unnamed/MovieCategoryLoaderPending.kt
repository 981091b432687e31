// First-commit code of MovieCategoryLoader.kt that waits on missing types: CategoryLoader (the
// loader of cached movies it delegates to). Moved here verbatim from class MovieCategoryLoader;
// on the pom exclude list.
package unnamed

import android.content.Context

class MovieCategoryLoaderPending {
    suspend fun cacheMovies(
        context: Context,
        forceRefresh: Boolean,
        movies: ArrayList<Movie>
    ): List<Movie> = CategoryLoader.load(context, forceRefresh, movies, "YOUR_API_KEY")
}
