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
    @JvmField val ready: Boolean = loaded
    /** The counts were read, so a kind with none has nothing to load. */
    @JvmField val limited: Boolean = loaded
    @JvmField val liveCount: Int = live
    @JvmField val channelCount: Int = live
    @JvmField val vodCount: Int = vod
    @JvmField val movieCount: Int = vod
    @JvmField val movieTotal: Int = vod
    @JvmField val seriesCount: Int = series
    @JvmField val seriesTotal: Int = series

    companion object {
        @JvmField
        val EMPTY = CatalogCounts()

        @JvmField
        val DEFAULT = EMPTY
    }
}
