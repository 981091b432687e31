package unnamed;

/** The closing "see all" entry of a band that shows only its first covers; count is the full size. */
public final class SeeAllRowItem {
    public final StreamType kind;
    public final int count;

    public SeeAllRowItem(StreamType kind, int count) {
        this.kind = kind;
        this.count = count;
    }
}
