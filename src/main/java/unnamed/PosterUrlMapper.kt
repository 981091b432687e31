package unnamed

import android.content.Context

/**
 * Resolves missing image URLs for catalog tiles.
 */
internal object PosterUrlMapper {

    /** Image resolution for every tile whose value is missing. */
    suspend fun mapPosters(movies: List<CatalogTile>, context: Context): List<CatalogTile> {
        // Output keeps the input order and size. Tiles whose cover is not blank pass through
        // unchanged.
        val mappedItems = ArrayList<CatalogTile>(movies.size)

        for (item in movies) {
            var mappedItem = item
            // Only tiles with a blank value are looked up; a result whose id differs
            // from the tile's expected id is discarded.
            if (mappedItem.cover.isNullOrBlank()) {
                val searchResult = TmdbClient.repository.fetchPage(
                    context,
                    mappedItem.title,
                    mappedItem.serieitem == null
                )
                val expectedId = mappedItem.voditem?.tmdbId ?: mappedItem.serieitem?.tmdbId
                // When expectedId is null, any non-null result is accepted without the id check.
                val posterPath = if (searchResult == null || (expectedId != null && searchResult.getId() != expectedId.toInt())) {
                    null
                } else {
                    searchResult.getBackdropPath()
                }
                // A missing or rejected result still replaces cover, with buildImageUrl called
                // on a null path.
                mappedItem = mappedItem.copy(
                    cover = TmdbClient.buildImageUrl(posterPath, "w500")
                )
            }

            mappedItems += mappedItem
        }

        return mappedItems
    }
}
