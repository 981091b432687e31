package unnamed;

import java.util.Comparator;

/**
 * The library role R8 merged into KeyComparator, moved out of it verbatim: recyclerview GapWorker's
 * prefetch-task ordering (kind 8), which reads the package-private GapWorker.Task. The served libraries run their own copies of this code. This file stays out of the
 * build (pom.xml exclude list) because it reaches those libraries' internals.
 */
public final class KeyComparatorLibraryRoles implements Comparator {
    public final int kind;

    public KeyComparatorLibraryRoles(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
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
