package unnamed

/** The home rows built from the stored progress and favourites: continue-watching entries and favourites. */
class CatalogSession(
    val continueWatching: List<ContentEntry>,
    val favorites: List<HistoryItem>,
)
