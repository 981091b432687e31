/*
 * Holds one person match: id, name, known_for list and profile_path. The fields are private and
 * have only getters, with no constructor or setters here to fill them. equals, hashCode and
 * toString cover all four fields, so two matches with the same values compare equal and hash
 * alike.
 */
package unnamed;

import java.util.List;

public final class CinemaPersonMatch {
    private int id;
    private List<PageSource> known_for;
    private String name;
    private String profile_path;

    public final int getId() {
        return this.id;
    }

    public final List getKnownFor() {
        return this.known_for;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfilePath() {
        return this.profile_path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CinemaPersonMatch)) {
            return false;
        }
        CinemaPersonMatch cinemaPersonMatch = (CinemaPersonMatch) obj;
        // The int id is compared first; the nullable fields then go through areEqual, which treats
        // two nulls as equal.
        if (this.id != cinemaPersonMatch.id) {
            return false;
        }
        if (!ResultKt.areEqual(this.name, cinemaPersonMatch.name)) {
            return false;
        }
        if (!ResultKt.areEqual(this.known_for, cinemaPersonMatch.known_for)) {
            return false;
        }
        if (!ResultKt.areEqual(this.profile_path, cinemaPersonMatch.profile_path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, name, known_for and profile_path in that order with multiplier 31, where a
        // null field adds 0; equal fields always give equal hashes.
        int iHashCode = this.id * 31;
        String str = this.name;
        int iHashCode2 = str != null ? str.hashCode() : 0;
        List<PageSource> list = this.known_for;
        int iHashCode3 = ((iHashCode2 + iHashCode) * 31) + (list == null ? 0 : list.hashCode());
        String str2 = this.profile_path;
        return (str2 != null ? str2.hashCode() : 0) + (iHashCode3 * 31);
    }

    @Override
    public final String toString() {
        int i = this.id;
        String str = this.name;
        List<PageSource> list = this.known_for;
        String str2 = this.profile_path;
        return "CinemaPersonMatch(id=" + i + ", name=" + str + ", known_for=" + list + ", profile_path="
                + str2 + ")";
    }
}
