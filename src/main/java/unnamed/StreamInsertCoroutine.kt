package unnamed

/**
 * Corrutina que inserta streams en la BD: series (modo 0) o VOD (modo 1).
 */
class StreamInsertCoroutine(
    private val channel: CatalogRepository,
    private val streams: List<*>,
    private val source: String,
    private val mode: Int
) {
    suspend operator fun invoke() {
        when (mode) {
            // Mode 0 inserts series; any other mode, not only 1, inserts VOD streams.
            0 -> channel.insertMapped(streams, { channel.toSeriesRecord(it as SeriesInfo2, source) }, channel.streamDao::insertSeries)
            else -> channel.insertMapped(streams, { channel.toVodRecord(it as VodStream, source) }, channel.streamDao::insertVod)
        }
    }
}
