/*
 * Value pair of a display label and a size fraction, with equality on both.
 */
package unnamed;

public final class TextSizeOption {
    public final String label;
    public final float fraction;

    public TextSizeOption(final String label, final float fraction) {
        super();
        this.label = label;
        this.fraction = fraction;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof TextSizeOption) {
                final TextSizeOption textSizeOption = (TextSizeOption) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, and
                // hashCode's floatToIntBits agrees with both cases.
                if (!this.label.equals(textSizeOption.label) || Float.compare(this.fraction, textSizeOption.fraction) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a label hash h and fraction 1.0f give h*31 + 1065353216.
        return Float.floatToIntBits(this.fraction) + this.label.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TextSizeOption(label=");
        sb.append(this.label);
        sb.append(", fraction=");
        sb.append(this.fraction);
        sb.append(")");
        return sb.toString();
    }
}
