/*
 * Three stream categories, LIVE, VOD and SERIES, exposed as Kotlin enum entries.
 */
package unnamed;

public enum StreamType {
    LIVE,
    VOD,
    SERIES;

    private static final kotlin.enums.EnumEntries<StreamType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
