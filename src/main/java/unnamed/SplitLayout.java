package unnamed;

/** Multiscreen arrangements; id travels as the template_id extra, channelCount slots are used. */
public enum SplitLayout {
    VERTICAL_SPLIT(1, 2),
    HORIZONTAL_SPLIT(2, 2),
    TOP_WIDE_BOTTOM_TWO(3, 3),
    TOP_TWO_BOTTOM_WIDE(4, 3),
    GRID_FOUR(5, 4);

    public final int id;
    public final int channelCount;

    SplitLayout(int id, int channelCount) {
        this.id = id;
        this.channelCount = channelCount;
    }
}
