/*
 * Holds one shared, mutable clock record whose timestamp starts at Long.MIN_VALUE + 1 and whose
 * initialized flag starts false.
 */
package unnamed;

public final class ClockState {
    public static final ClockState INSTANCE;
    public boolean initialized;
    public long timestamp;

    static {
        ClockState clockState = new ClockState();
        clockState.timestamp = -9223372036854775807L;
        clockState.initialized = false;
        INSTANCE = clockState;
    }
}
