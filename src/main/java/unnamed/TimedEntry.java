/*
 * Groups items under one timestamp and orders groups by that timestamp.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    /**
     * Starts at Long.MIN_VALUE + 1, so an unset entry sorts before any real timestamp.
     */
    public long timestamp = -9223372036854775807L;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object obj) {
        return Long.compare(this.timestamp, ((TimedEntry) obj).timestamp);
    }
}
