/*
 * Sorts by the first comparator and, only when that reports a tie, by the key from the given
 * function, where a null key sorts after every non-null one.
 */
package unnamed;

import java.util.Comparator;

/** A comparator followed by a tie-break on the given key, ascending with nulls last (kotlin thenBy). */
public final class ThenByComparator implements Comparator<Object> {
    private final Comparator<Object> first;
    private final SuspendFunction1 key;

    public ThenByComparator(Comparator<Object> first, SuspendFunction1 key, int kind) {
        this.first = first;
        this.key = key;
    }

    @Override
    public int compare(Object a, Object b) {
        // The key function runs only for pairs the first comparator calls equal.
        int result = first.compare(a, b);
        if (result != 0) {
            return result;
        }
        return compareNullsLast((Comparable) key.invoke(a), (Comparable) key.invoke(b));
    }

    /**
     * For example, a null a against a non-null b returns 1, so a goes after b. Two nulls, or the
     * same object, return 0.
     */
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
