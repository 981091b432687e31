/*
 * Immutable list of values with a start time and a duration. The end is their sum, unless either
 * value is the sentinel.
 */
package unnamed;

import java.util.List;

public final class TimeWindow {
    public final long durationUs;
    public final long endUs;
    public final long startUs;
    public final ImmutableList values;
    public TimeWindow(final List list, final long startUs, final long durationUs) {
        this.values = ImmutableList.copyOf(list);
        this.startUs = startUs;
        this.durationUs = durationUs;
        long endUs;
        // -9223372036854775807 is Long.MIN_VALUE + 1 and acts as a sentinel that carries into
        // endUs; for example, start 1000 and duration 500 give 1500.
        if (startUs != -9223372036854775807L && durationUs != -9223372036854775807L) {
            endUs = startUs + durationUs;
        }
        else {
            endUs = -9223372036854775807L;
        }
        this.endUs = endUs;
    }
}
