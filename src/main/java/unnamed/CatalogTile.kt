package unnamed

/**
 * One movie or series card of the cinema rails and grids. Exactly one of voditem and serieitem
 * is set; cover is the backdrop image and poster the cover art.
 */
data class CatalogTile(
    val id: Int,
    val title: String,
    val cover: String? = null,
    val plot: String? = null,
    val serieitem: SeriesInfo2? = null,
    val voditem: VodStream? = null,
    val rank: Int? = null,
    val poster: String? = null,
    val year: String? = null,
    val originalTitle: String? = null,
    val score: Double? = null,
    val entry: ContentEntry? = null,
    val isFavorite: Boolean = false,
    val tmdbId: Int? = (voditem?.tmdbId ?: serieitem?.tmdbId)?.toIntOrNull(),
) {
    val vod: VodStream? get() = voditem
    val series: SeriesInfo2? get() = serieitem
    val isSeries: Boolean get() = serieitem != null
    val posterUrl: String? get() = poster ?: voditem?.streamIcon ?: serieitem?.cover
    val backdropUrl: String? get() = cover
    /** The synopsis; null while the item still waits for its details (the synopsis shows "Loading"). */
    val details: String? get() = plot

    /** Kind and id: the same title in another tile or rail has the same key. */
    val key: String get() = (if (isSeries) "s:" else "m:") + id
}
