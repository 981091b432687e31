package unnamed

/**
 * The related titles of a details screen: one kind (movies or series) of the account's catalogue
 * in one category, the genre queries over it and how its rows become cards.
 */
interface CoreRepository {
    val isSeries: Boolean
    val category: String
    val dao: GenreDao

    fun movieItem(movie: VodStream): CatalogItem

    fun seriesItem(series: SeriesInfo2): CatalogItem

    /** False for titles the profile may not see (locked or filtered). */
    fun isVisible(item: CatalogItem): Boolean
}

/** Catalogue queries by genre and by category page. */
interface GenreDao {
    suspend fun moviesInGenres(category: String, genreIds: List<String>, limit: Int): List<VodStream>

    suspend fun seriesInGenres(category: String, genreIds: List<String>, limit: Int): List<SeriesInfo2>

    suspend fun loadMovies(category: String, limit: Int, offset: Int): List<VodStream>

    suspend fun loadSeriesInCategory(category: String, limit: Int, offset: Int): List<SeriesInfo2>
}

/** A card of the related titles, known by its catalogue id. */
interface CatalogItem {
    fun id(): Int
}
