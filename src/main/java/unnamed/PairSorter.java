package unnamed;

import java.util.Comparator;

/**
 * Sorts the (timestamp, item) pairs of KeyPairMapper with the given timestamp order (KeyComparator 0
 * or 1), ties by the secondary key ascending, nulls last.
 */
public final class PairSorter implements Comparator<Object> {
    private final Comparator<Object> keyOrder;

    public PairSorter(int kind, Comparator<Object> keyOrder) {
        this.keyOrder = keyOrder;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = keyOrder.compare(a, b);
        return result != 0 ? result : ThenByComparator.compareNullsLast((Comparable) ((FullImageDialogFragment) a).order,
                (Comparable) ((FullImageDialogFragment) b).order);
    }
}
