package unnamed

/** A title as the title index reads it: [info] carries the title. */
open class TitleEntry(@JvmField val info: TitleInfo)

/** The title of a [TitleEntry]. */
class TitleInfo(@JvmField val title: String?)

/**
 * A catalogue title in the SearchIndex: its summary, its TMDB id ([number], null without a positive
 * one) and, worked out when first read, the year its name gives and its normalized title variants
 * (LazyValueFactory: the variants, then the whole title).
 */
class SearchEntry(@JvmField val summary: StreamSummary, @JvmField val number: Int?) : TitleEntry(TitleInfo(summary.name)) {
    @JvmField
    val year: Lazy<Int?> = lazy { TitleUtils.extractYear(summary.name) }

    @JvmField
    val tokens: Lazy<Set<String>> = lazy {
        @Suppress("UNCHECKED_CAST")
        ((LazyValueFactory(this, 0).invoke() as List<String>) + (LazyValueFactory(this, 1).invoke() as String))
            .filter { it.isNotBlank() }.toSet()
    }
}

/** The catalogue id of a TMDB title (by TMDB id, then by title with the year rule); null, logged, when none. */
fun SearchIndex.findMatch(tmdbId: Int, title: String, date: String?, originalTitle: String?, aliases: List<String>, log: (String) -> Unit): Long? =
    search(tmdbId, title, originalTitle, date, aliases) { true }?.toLong()
        ?: null.also { log("Sin coincidencia en el catálogo: $title") }
