package unnamed;

import java.util.Comparator;

/**
 * The library roles R8 merged into KeyComparator, moved out of it verbatim: library orderings that no
 * app call site constructs (kinds 0, 1 and 3, whose element types are unidentified library classes)
 * and recyclerview GapWorker's prefetch-task ordering (kind 8), which reads the package-private
 * GapWorker.Task. The served libraries run their own copies of this code. This file stays out of the
 * build (pom.xml exclude list) because it reaches those libraries' internals.
 */
public final class KeyComparatorLibraryRoles implements Comparator {
    public final int kind;

    public KeyComparatorLibraryRoles(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Long l3;
        switch (this.kind) {
            case 0:
                // Ascending by timestamp, with Long.MIN_VALUE treated as Long.MAX_VALUE so those
                // entries sort last.
                Long l11 = Long.MAX_VALUE;
                long j = ((FullImageDialogFragment) obj).timestamp;
                if (j == Long.MIN_VALUE) {
                    l3 = l11;
                } else {
                    l3 = Long.valueOf(j);
                }
                long j2 = ((FullImageDialogFragment) obj2).timestamp;
                if (j2 != Long.MIN_VALUE) {
                    l11 = Long.valueOf(j2);
                }
                return Localizer.compareValues(l3, l11);
            case 1:
                // Arguments are swapped, so this is newest first.
                return Localizer.compareValues(Long.valueOf(((FullImageDialogFragment) obj2).timestamp), Long.valueOf(((FullImageDialogFragment) obj).timestamp));
            case 3:
                // Arguments are swapped, so labels sort descending; a null label counts as empty.
                String label = ((LabeledItem) obj2).getLabel();
                if (label == null) {
                    label = "";
                }
                String label2 = ((LabeledItem) obj).getLabel();
                return Localizer.compareValues(label, label2 != null ? label2 : "");
            case 8:
                Candidate candidate = (Candidate) obj;
                Candidate candidate2 = (Candidate) obj2;
                // With a listView first, then flag set, then higher rank, then lower position.
                if ((candidate.listView == null) != (candidate2.listView == null)) {
                    if (candidate.listView != null) {
                        return -1;
                    }
                    return 1;
                } else if (candidate.flag != candidate2.flag) {
                    if (candidate.flag) {
                        return -1;
                    }
                    return 1;
                } else {
                    int i2 = candidate2.rank - candidate.rank;
                    if (i2 != 0) {
                        return i2;
                    }
                    int i3 = candidate.position - candidate2.position;
                    if (i3 != 0) {
                        return i3;
                    }
                    return 0;
                }
        }
        return 0;
    }
}
