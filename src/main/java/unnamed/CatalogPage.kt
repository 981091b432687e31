package unnamed

/** One page of a category grid: its visible items, whether more pages follow and the offset of the next one. */
class CatalogPage(
    @JvmField val items: List<CatalogTile>,
    @JvmField val hasMore: Boolean,
    @JvmField val nextOffset: Int,
)
