package unnamed

/**
 * Counts of an account's stored catalogue: live channels, movies and series, in total and per
 * category id. [loaded] (also [ready]) is false until counts were read.
 */
class CatalogCounts @JvmOverloads constructor(
    @JvmField val live: Int = 0,
    @JvmField val vod: Int = 0,
    @JvmField val series: Int = 0,
    @JvmField val liveCategoryCounts: Map<String, Int> = emptyMap(),
    @JvmField val movieCategoryCounts: Map<String, Int> = emptyMap(),
    @JvmField val seriesCategoryCounts: Map<String, Int> = emptyMap(),
    @JvmField val loaded: Boolean = false,
) {
    @JvmField
    val ready: Boolean = loaded

    val liveCount: Int get() = live
    val vodCount: Int get() = vod
    val seriesCount: Int get() = series
    val movieTotal: Int get() = vod
    val seriesTotal: Int get() = series

    companion object {
        @JvmField
        val EMPTY = CatalogCounts()

        @JvmField
        val DEFAULT = EMPTY
    }
}
