package unnamed;

/**
 * Declaration order fixes each constant's ordinal and its position in $ENTRIES. Reordering changes
 * both.
 */
public enum StreamType {
    LIVE,
    VOD,
    SERIES;

    private static final EnumValues $ENTRIES = new EnumValueList(values());
}
