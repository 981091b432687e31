package unnamed

/** An item with its rank score and tie-break value, for CatalogRepository2.selectTopRecent. */
class RankedEntry(val item: Any?, val score: Long, val tie: Long)
