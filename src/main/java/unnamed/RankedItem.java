package unnamed;

/** An item kept by PosterHelper.selectTopByTimestamp with the timestamp and rank it is ordered by. */
public final class RankedItem {
    public final int rank;
    public final long timestamp;
    public final Object item;

    public RankedItem(int rank, long timestamp, Object item) {
        this.rank = rank;
        this.timestamp = timestamp;
        this.item = item;
    }
}
