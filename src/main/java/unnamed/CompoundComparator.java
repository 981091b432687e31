/*
 * Orders values by a fixed chain of two comparators, and the second is consulted only when the
 * first reports a tie. Equality and hashing follow the array contents, so two instances built from
 * equal comparators in the same order compare equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends hb1 implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(zf first, zf second) {
        super(0);
        comparators = new Comparator[]{first, second};
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The first non-zero result decides; for example, a first result of 0 and a second of -3
        // returns -3, and two zeros return 0.
        for (Comparator comparator : comparators) {
            int result = comparator.compare(obj, obj2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundComparator) {
            // Arrays.equals compares element by element, so the order of the comparators matters.
            return Arrays.equals(comparators, ((CompoundComparator) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(comparators);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ordering.compound(");
        return Strings.f(sb, Arrays.toString(comparators), ")");
    }
}
