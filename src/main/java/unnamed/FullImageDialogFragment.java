package unnamed;

/**
 * An item paired with its sort time (KeyPairMapper) for the added-time orders (KeyComparator kinds 0
 * and 1; Long.MIN_VALUE is "no date"), with its secondary key for ties.
 */
public final class FullImageDialogFragment {
    public final Object item;
    public final long timestamp;
    public final Object order;

    public FullImageDialogFragment(Object item, long timestamp, Object order) {
        this.item = item;
        this.timestamp = timestamp;
        this.order = order;
    }
}
