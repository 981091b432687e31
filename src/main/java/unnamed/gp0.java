/*
 * An integer range printed as "first..last" and empty whenever first > last. All empty ranges are
 * equal to each other and hash to -1. Non-empty ranges compare and hash by their two ends.
 */
package unnamed;

public final class gp0 extends fp0 {
    public static final gp0 EMPTY = new gp0(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof gp0) != false) {
            // Two empty ranges skip the bound check and count as equal; 3..1 equals 9..0.
            if (!isEmpty() || !((gp0) obj).isEmpty()) {
                gp0 other = (gp0) obj;
                if (first != other.first || last != other.last) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        int end = last;
        // Example: 2..5 hashes to 2 * 31 + 5 = 67.
        return first * 31 + end;
    }

    @Override
    public final boolean isEmpty() {
        int start = first;
        int end = last;
        return start > end;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

    public gp0(int i, int j, int k) {
        super(i, j, k);
    }
}
