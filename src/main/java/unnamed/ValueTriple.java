/*
 * An immutable value made of two ints and a float weight, with field-by-field equality and a
 * matching hash; DEFAULT holds weight 1.0 and zero ints.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class ValueTriple {

    public static final ValueTriple DEFAULT = new ValueTriple(1.0F, 0, 0);

    public final int first;
    public final int second;
    public final float weight;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(3);
    }

    /**
     * The constructor takes the weight first, then the two ints.
     */
    public ValueTriple(float f, int i, int i2) {
        this.first = i;
        this.second = i2;
        this.weight = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueTriple)) {
            return false;
        }
        ValueTriple other = (ValueTriple) obj;
        int result = 1;
        // Weights are compared with ==, so a NaN weight matches only through the identity check
        // above.
        if(!((this.first == other.first) && (this.second == other.second) && (this.weight == other.weight))) {
            result = 0;
        }
        return result != 0;
    }

    @Override
    public final int hashCode() {
        // Starts from 217 (7 × 31) and folds in first, second and the raw float bits of weight.
        return (((217 + this.first) * 0x1F) + this.second) * 0x1F + Float.floatToRawIntBits(this.weight);
    }
}
