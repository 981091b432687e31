package unnamed

/** Which catalogue sections a load covers; [key] is stored with the cache and must match to reuse it. */
data class CatalogProfile(val live: Boolean, val vod: Boolean, val series: Boolean) {
    val key: String
        get() = "live=$live|vod=$vod|series=$series"
}
