package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

/**
 * Static facade over the kotlin range and set helpers the callers reach under this name.
 */
public class ApiCallAwaiter {
    /** Clamps value into [min, max]. */
    public static long m(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }
}
