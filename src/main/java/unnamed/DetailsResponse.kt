package unnamed

/** Details of one movie or series from the account's server: plot, a backdrop URL and the release date. */
class DetailsResponse(
    @JvmField val plot: String?,
    @JvmField val backdropUrl: String?,
    @JvmField val releaseDate: String?,
) {
    /** The release year, e.g. "2019" from "2019-05-03"; null without a date. */
    val year: String?
        get() = releaseDate?.trim()?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) }

    /** The plot, under the name the hero code reads it by. */
    fun tmdbId(): String? = plot

    fun backdrop(): String? = backdropUrl
}
