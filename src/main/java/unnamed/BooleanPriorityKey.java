/*
 * Builds a sortable key from two booleans, one from a Database profile and one from a player
 * index, and orders keys by matchesIndex first, using flagged only to break a tie.
 */
package unnamed;

public final class BooleanPriorityKey implements Comparable {
    public final boolean flagged;
    public final boolean matchesIndex;

    public BooleanPriorityKey(Database profile, int playerIndex) {
        // Only the lowest bit of profile.e decides this flag.
        this.flagged = (profile.e & 1) != 0;
        this.matchesIndex = Formatter.matches(playerIndex, false);
    }

    @Override
    public final int compareTo(Object o) {
        BooleanPriorityKey other = (BooleanPriorityKey) o;
        return ComparisonChain.ACTIVE
                .compareBooleans(this.matchesIndex, other.matchesIndex)
                .compareBooleans(this.flagged, other.flagged)
                .getResult();
    }
}
