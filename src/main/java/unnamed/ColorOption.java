/*
 * Holds a display label with an integer color, and is equal to another ColorOption only when both
 * label and color match.
 */
package unnamed;

public final class ColorOption {
    public final String label;
    public final int color;

    /**
     * Takes the color first and the label second, the reverse of the field order.
     */
    public ColorOption(int i, String str) {
        this.label = str;
        this.color = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ColorOption && this.label.equals(((ColorOption) obj).label) && this.color == ((ColorOption) obj).color;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For label "a" (hash 97) and color 2 this gives 97*31+2 = 3009. A null label throws here
        // and in equals.
        return (this.label.hashCode() * 31) + this.color;
    }

    @Override
    public final String toString() {
        return "ColorOption(label=" + this.label + ", color=" + this.color + ')';
    }
}
