package unnamed;

import java.util.Comparator;

import kotlin.Pair;

/** Sorts the (key, element) pairs of KeyPairMapper by their keys with the given key order. */
public final class PairSorter implements Comparator<Object> {
    private final Comparator<Object> keyOrder;

    public PairSorter(int kind, Comparator<Object> keyOrder) {
        this.keyOrder = keyOrder;
    }

    @Override
    public int compare(Object a, Object b) {
        return keyOrder.compare(((Pair) a).getFirst(), ((Pair) b).getFirst());
    }
}
