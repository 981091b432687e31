/*
 * Turns the session's continue-watching and my-list references into tiles and assembles the final
 * list of rails for the browse view. Referenced ids are loaded from the catalog repository for the
 * view's current key and topped up from the in-memory catalog when rows are missing. They are then
 * filtered by adult categories and locks into a map keyed by tile key. The given rails are
 * filtered the same way. The continue-watching and my-list rails are built by looking references
 * up in that map and inserted at positions that depend on the active tab.
 */
package unnamed

/**
 * Builds the browse rails. The continue-watching and my-list entries are resolved against the
 * stored streams (falling back to the in-memory catalog), hidden and locked content is dropped,
 * and the continue-watching and my-list rails are inserted among the remaining rails.
 */
class HomeRowsBuilder(
    private val source: HomeSource,
    private val view: CinemaBrowseView,
    private val rows: List<Rail>,
) {
    suspend operator fun invoke(): List<Rail> {
        val dao = AppContainer.instance.catalogRepository()
        val refs = source.continueWatching.map { it.ref } + source.myList
        // Ids are split by kind and deduplicated with toSet, so a title that is both in progress
        // and in my list is loaded only once.
        val vodIds = refs.filter { it.kind == ContentKind.VOD }.map { it.streamId }.toSet()
        val seriesIds = refs.filter { it.kind == ContentKind.SERIES }.map { it.streamId }.toSet()
        val vods = dao.loadMovies(view.currentKey, vodIds.toList())
        val series = dao.loadSeries(view.currentKey, seriesIds.toList())

        // Fall back to the in-memory catalog when the database misses some of the ids.
        val vodFallback = if (vodIds.size > vods.size) {
            Catalog.vodStreams.filter { it.streamId in vodIds }
        } else {
            emptyList()
        }
        val seriesFallback = if (seriesIds.size > series.size) {
            Catalog.series.filter { it.seriesId in seriesIds }
        } else {
            emptyList()
        }

        // Fallback streams come first so that when associateBy below meets two tiles with the same
        // key, it keeps the later, stored one.
        val vodTiles = (vodFallback + vods)
            .filter { !ContentFilter.isHidden(it.name, it.categoryId, Catalog.hiddenVodCategories) }
            .map { CinemaBrowseView.vodToItem(it) }
        val seriesTiles = (seriesFallback + series)
            .filter { !ContentFilter.isHidden(it.name, it.categoryId, Catalog.hiddenSeriesCategories) }
            .map { CinemaBrowseView.seriesToItem(it) }

        // A tile's kind comes from whether it carries a series. A tile with neither series nor vod
        // counts as VOD with a null category.
        val tiles = (vodTiles + seriesTiles).filter { tile ->
            val context = view.context
            val kind = if (tile.series != null) ContentKind.SERIES else ContentKind.VOD
            val categoryId = tile.series?.categoryId ?: tile.vod?.categoryId
            !LockManager.isLocked(context, kind, categoryId, tile.title)
        }.associateBy { it.key }

        // Rails of a locked category are dropped; inside the rest only enabled, visible tiles stay.
        val visibleRails = rows.filter { rail ->
            val category = rail.category
            // Rails without a category always pass this step. Category rails are checked against
            // the view's current kind, with no title.
            category == null || !LockManager.isLocked(view.context, view.currentKind(), category.categoryId, null)
        }.map { rail ->
            val items = rail.items.filter { tile ->
                val kind = if (tile.series != null) ContentKind.SERIES else ContentKind.VOD
                val categoryId = tile.series?.categoryId ?: tile.vod?.categoryId
                val enabled = when (kind) {
                    ContentKind.LIVE -> Catalog.isLiveEnabled()
                    ContentKind.VOD -> Catalog.isVodEnabled()
                    ContentKind.SERIES -> Catalog.isSeriesEnabled()
                }
                // A tile stays only if its content type is enabled in the config, it is not locked
                // by default, and it is not locked for this context.
                enabled &&
                    !LockManager.isDefaultLocked(kind, categoryId, tile.title) &&
                    !LockManager.isLocked(view.context, kind, categoryId, tile.title)
            }
            Rail(rail.title, items, rail.pinned, rail.category, rail.isContinueWatching)
        }.filter { it.items.isNotEmpty() || it.category != null }
        val result = ArrayList(visibleRails)

        val watching = ArrayList<CatalogTile>()
        for (entry in source.continueWatching) {
            val prefix = if (entry.ref.kind == ContentKind.SERIES) "s:" else "m:"
            // Entries whose tile was hidden, locked or never loaded are skipped.
            val tile = tiles[prefix + entry.ref.streamId] ?: continue
            // A blank cover counts as having no backdrop.
            val backdrop = tile.cover?.takeUnless { it.isBlank() }
            watching += if (backdrop != null) {
                tile.copy(cover = backdrop, entry = entry)
            } else {
                // No stored backdrop: look the title up on TMDB.
                val match = Tmdb.search(view.context, tile.title, tile.series != null)
                // Without a match the cover becomes null. This lookup runs once for each entry
                // that has no backdrop.
                tile.copy(cover = match?.let { TmdbClient.buildImageUrl(it.backdropPath, "w780") }, entry = entry)
            }
        }

        // On the home tab the result is rebuilt in this order: pinned movie rails, movie
        // continue-watching, pinned series rails, series continue-watching, then unpinned rails.
        // Pinned rails are classed by their first tile.
        if (view.tab == NavigationSection.HOME) {
            result.clear()
            result.addAll(visibleRails.filter { it.pinned && it.items.firstOrNull()?.vod != null })
            watching.filter { it.vod != null }.takeIf { it.isNotEmpty() }?.let {
                result.add(
                    Rail(
                        if (AppLocale.language == "en") "Continue watching \u00b7 Movies"
                        else "Continuar viendo \u00b7 Pel\u00edculas",
                        it,
                        isContinueWatching = true,
                    ),
                )
            }
            result.addAll(visibleRails.filter { it.pinned && it.items.firstOrNull()?.series != null })
            watching.filter { it.series != null }.takeIf { it.isNotEmpty() }?.let {
                result.add(
                    Rail(
                        if (AppLocale.language == "en") "Continue watching \u00b7 Series"
                        else "Continuar viendo \u00b7 Series",
                        it,
                        isContinueWatching = true,
                    ),
                )
            }
            result.addAll(visibleRails.filter { !it.pinned })
        } else if (watching.isNotEmpty()) {
            // On other tabs a single mixed rail goes right after the leading pinned rails. For
            // rails pinned, pinned, unpinned, the index is 2.
            result.add(
                result.takeWhile { it.pinned }.size,
                Rail(
                    if (AppLocale.language == "en") "Continue watching" else "Continuar viendo",
                    watching,
                    isContinueWatching = true,
                ),
            )
        }

        // Duplicate references collapse to one tile through distinctBy on the key.
        val myList = source.myList
            .mapNotNull { ref -> tiles[(if (ref.kind == ContentKind.SERIES) "s:" else "m:") + ref.streamId] }
            .distinctBy { it.key }
        if (myList.isNotEmpty()) {
            // My list goes before the first category rail, or at the end when there is none.
            val index = result.indexOfFirst { it.category != null }.takeIf { it >= 0 } ?: result.size
            result.add(index, Rail(if (AppLocale.language == "en") "My list" else "Mi lista", myList))
        }
        return result
    }
}

private typealias HomeSource = CatalogSession
private typealias ContentKind = StreamType

/** The loaded catalogue as the rails read it; the hidden categories are the adult ones. */
private object Catalog {
    /**
     * These are getters, so every read rebuilds the value. In the hidden-tile filters above, the
     * adult set is recomputed for each stream.
     */
    val vodStreams: List<VodStream> get() = AppConfig.vodStreams
    val series: List<SeriesInfo2> get() = AppConfig.seriesStreams
    val hiddenVodCategories: Set<String> get() = adultIds(AppConfig.vodCategories)
    val hiddenSeriesCategories: Set<String> get() = adultIds(AppConfig.seriesCategories)
    fun isLiveEnabled() = AppConfig.isLiveEnabled()
    fun isVodEnabled() = AppConfig.isVodEnabled()
    fun isSeriesEnabled() = AppConfig.isSeriesEnabled()
    /**
     * Entries that are not a Category are dropped. The ids come from the categories whose names
     * the adult check flags.
     */
    private fun adultIds(categories: List<*>) = categories.filterIsInstance<Category>().filter { TitleFilter.isAdultName(it.categoryName) }.map { it.categoryId }.toSet()
}

private val CatalogSession.myList: List<HistoryItem> get() = favorites
private val ContentEntry.ref: HistoryItem get() = entry
private val HistoryItem.kind: StreamType get() = type
private val Rail.title: String get() = label
private val Rail.pinned: Boolean get() = ranked
private val Rail.isContinueWatching: Boolean get() = watching

/** An unranked rail without a category. */
private fun Rail(title: String, items: List<CatalogTile>, isContinueWatching: Boolean = false) = Rail(title, items, false, null, isContinueWatching)

/** TMDB's best match for the title (movie or series), for its backdrop. */
private object Tmdb {
    // Tries fetchPage first and calls fetchMovies only when that returns null, passing the negated
    // series flag to both.
    suspend fun search(context: android.content.Context, title: String, isSeries: Boolean) =
        TmdbClient.repository.fetchPage(context, title, !isSeries) ?: TmdbClient.repository.fetchMovies(context, title, !isSeries)
}
