package unnamed;

/**
 * Immutable row and column pair with value equality.
 */
public final class Selection2 {
    public final int row;
    public final int column;

    public Selection2(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection2)) {
            return false;
        }
        Selection2 selection2 = (Selection2) obj;
        return this.row != selection2.row ? false : this.column == selection2.column;
    }

    public final int hashCode() {
        // For example, row 2 and column 3 give 65; (0, 31) and (1, 0) both hash to 31, and equals
        // still tells them apart.
        return this.row * 31 + this.column;
    }

    public final String toString() {
        return "Selection(row=" + this.row + ", column=" + this.column + ")";
    }
}
