package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by one key of theirs (kotlin compareBy / compareByDescending): kind 0 ascending,
 * any other kind descending. Keys compare as kotlin compareValues does, a null key below any other.
 */
public final class SelectorComparator implements Comparator<Object> {
    private final SuspendFunction1 key;
    private final int kind;

    public SelectorComparator(SuspendFunction1 key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        Comparable ka = (Comparable) key.invoke(a);
        Comparable kb = (Comparable) key.invoke(b);
        return kind == 0 ? ComparisonsKt.compareValues(ka, kb) : ComparisonsKt.compareValues(kb, ka);
    }
}
