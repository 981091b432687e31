package unnamed;

import kotlin.ranges.IntProgression;

/**
 * The name callers use for kotlin's IntProgression. The bounds are also kept as fields, read
 * once from the progression: first, last and its other name j.
 */
public class fp0 extends IntProgression {
    public final int first;
    public final int last;
    public final int j;

    public fp0(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.first = getFirst();
        this.last = getLast();
        this.j = this.last;
    }
}
