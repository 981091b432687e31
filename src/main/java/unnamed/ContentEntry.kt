package unnamed

/**
 * A continue-watching entry of the home rows: the history item with its saved position and
 * length, and for series the saved episode (id, season, number) and its still.
 */
class ContentEntry(
    @JvmField val entry: HistoryItem,
    @JvmField val positionMs: Long,
    @JvmField val totalMs: Long,
    @JvmField val episodeId: String? = null,
    @JvmField val seasonNum: Int? = null,
    @JvmField val episodeNum: Int? = null,
    @JvmField val finished: Boolean = false,
    @JvmField val thumbnail: String? = null,
    @JvmField val explicitThumbnail: Boolean = false,
) {
    /** The history item (cards and actions read it as item or source). */
    @JvmField val item: HistoryItem = entry
    @JvmField val source: HistoryItem = entry
    @JvmField val durationMs: Long = totalMs
    /** The saved episode id of a series entry; the card fetches the series info for it. */
    @JvmField val stream: String? = episodeId
    @JvmField val imageUrl: String? = thumbnail
    /** True once the episode still was saved with the progress, so the card needs no lookup. */
    @JvmField val resumable: Boolean = explicitThumbnail

    /** "T1 · E4" (Spanish) or "S1 · E4"; "E4" without a season; null without an episode number. */
    val subtitle: String?
        get() {
            val episode = episodeNum ?: return null
            val season = seasonNum ?: return "E$episode"
            return (if (AppLocale.language == "en") "S" else "T") + season + " · E" + episode
        }
}
