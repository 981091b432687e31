/*
 * Holds two non-negative tolerances, a below and b above, and uses them to choose between two
 * candidate values for a position within the window [position - a, position + b]. The static field
 * c holds the zero-zero instance.
 */
package unnamed;

public final class jr1 {
    public static final jr1 c;
    public final long a;
    public final long b;

    static {
        jr1 zero = new jr1(0L, 0L);
        new jr1(Long.MAX_VALUE, Long.MAX_VALUE);
        new jr1(Long.MAX_VALUE, 0L);
        new jr1(0L, Long.MAX_VALUE);
        c = zero;
    }

    public jr1(long a, long b) {
        mi0.k(a >= 0L);
        mi0.k(b >= 0L);
        this.a = a;
        this.b = b;
    }

    public final long a(long position, long first, long second) {
        long b = this.b;
        long a = this.a;
        // When both tolerances are zero the position is returned unchanged, whatever the
        // candidates are.
        if (a == 0L && b == 0L) {
            return position;
        }
        int sdkInt = androidx.media3.common.util.Util.SDK_INT;
        // Window bounds, clamped to the long range on overflow
        long lower = position - a;
        // Subtraction overflowed exactly when a and position differ in sign and the result's sign
        // differs from position's.
        if (((a ^ position) & (position ^ lower)) < 0L) {
            lower = Long.MIN_VALUE;
        }
        long upper = position + b;
        if (((b ^ upper) & (position ^ upper)) < 0L) {
            upper = Long.MAX_VALUE;
        }
        int secondInRange = 0;
        int firstInRange;
        if (lower <= first && first <= upper) {
            firstInRange = 1;
        } else {
            firstInRange = 0;
        }
        if (lower <= second && second <= upper) {
            secondInRange = 1;
        }
        // Example: a = b = 10, position 100, first 95, second 108 give the window [90, 110], so
        // both are inside. The distances are 5 and 8, so first is returned, and a tie also returns
        // first.
        if (firstInRange != 0 && secondInRange != 0) {
            if (Math.abs(first - position) > Math.abs(second - position)) {
                return second;
            }
        } else if (firstInRange == 0) {
            if (secondInRange != 0) {
                return second;
            }
            // When neither candidate is inside the window, the lower bound, position - a, is
            // returned.
            return lower;
        }
        return first;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (jr1.class == otherClass) {
                jr1 other = (jr1) o;
                if (a == other.a && b == other.b) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The casts keep only the low 32 bits of each long before they are combined with 31.
        return (int) a * 31 + (int) b;
    }
}
