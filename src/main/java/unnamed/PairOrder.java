package unnamed;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Order of the (primary, secondary) keys made by KeyPairMapper: the primary key descending
 * (kind 1) or ascending (kind 0), ties by the secondary key ascending; null keys go last.
 */
public final class PairOrder implements Comparator<Object> {
    private final boolean descending;

    public PairOrder(int kind) {
        this.descending = kind == 1;
    }

    @Override
    public int compare(Object a, Object b) {
        Pair left = (Pair) a;
        Pair right = (Pair) b;
        int primary = compareNullsLast((Comparable) left.getFirst(), (Comparable) right.getFirst());
        if (primary != 0) {
            return descending ? -primary : primary;
        }
        return compareNullsLast((Comparable) left.getSecond(), (Comparable) right.getSecond());
    }

    static int compareNullsLast(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }
}
