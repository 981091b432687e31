package unnamed;

/** A cover in a My list / history band. */
public final class ActorCardItem {
    public final HistoryItem item;

    public ActorCardItem(HistoryItem item) {
        this.item = item;
    }
}
