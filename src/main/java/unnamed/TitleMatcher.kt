package unnamed

/**
 * Matches TMDB titles to the catalogue of one kind: by TMDB id, then by cleaned title (with the
 * release year when both sides have one), then by cleaned original title.
 */
class TitleMatcher(private val series: Boolean, movies: List<VodStream> = AppConfig.vodStreams, shows: List<SeriesInfo2> = AppConfig.seriesStreams) {
    private class Entry(val id: Int, val tmdbId: String?, val title: String, val year: String?)

    private val entries: List<Entry> = if (series) {
        shows.map { Entry(it.seriesId, it.tmdbId?.trim(), clean(it.name), yearOf(it.name)) }
    } else {
        movies.map { Entry(it.streamId, it.tmdbId?.trim(), clean(it.name), yearOf(it.name)) }
    }

    /** The catalogue id of the title; null when the catalogue does not have it. */
    fun findMatch(tmdbId: Int, title: String, date: String?, originalTitle: String?, aliases: List<String>, log: (String) -> Unit): Long? {
        val id = tmdbId.toString()
        entries.firstOrNull { it.tmdbId == id }?.let { return it.id.toLong() }
        val year = date?.take(4)
        for (name in listOfNotNull(title, originalTitle) + aliases) {
            val cleaned = clean(name)
            if (cleaned.isEmpty()) continue
            val match = entries.firstOrNull { it.title == cleaned && (year == null || it.year == null || it.year == year) }
            if (match != null) return match.id.toLong()
        }
        log("Sin coincidencia en el catálogo: $title")
        return null
    }

    private fun clean(name: String?): String = (TitleParser.titleVariants(name).firstOrNull() ?: "").lowercase()

    private fun yearOf(name: String?): String? = name?.let { Regex("\\b(19|20)\\d{2}\\b").findAll(it).lastOrNull()?.value }
}
