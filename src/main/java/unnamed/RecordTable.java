/*
 * Contract for RecordEntry values keyed by session id, with offer, lookup, removal, neighbour ids
 * and clear.
 */
package unnamed;

public interface RecordTable {
    boolean offer(TimeWindow timeWindow, long sessionId);

    void remove(long sessionId);

    RecordEntry getEntry(long sessionId);

    long getNextId(long sessionId);

    long getPreviousId(long sessionId);

    void clear();
}
