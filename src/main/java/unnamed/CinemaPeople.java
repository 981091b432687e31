/*
 * Holds a list of person matches, with value equality, hash and toString based only on that list.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CinemaPeople {
    private List<CinemaPersonMatch> results;

    public final List getResults() {
        return this.results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CinemaPeople)) {
            return false;
        }
        CinemaPeople cinemapeople = (CinemaPeople) obj;
        // Intrinsics.areEqual treats two null lists as equal and otherwise uses List.equals, so
        // equality follows list contents and order.
        if (!Intrinsics.areEqual(this.results, cinemapeople.results)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.results;
        // A null list hashes to 0, matching equals, where two null lists are equal.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return "CinemaPeople(results=" + this.results + ")";
    }
}
