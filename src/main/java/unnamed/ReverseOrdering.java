/*
 * Wraps an ordering and flips it by swapping the arguments of each comparison. reverse() returns
 * the wrapped ordering, so reversing twice yields the original rather than a nested wrapper.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends AbstractOrdering implements Serializable {
    public final AbstractOrdering original;

    public ReverseOrdering(AbstractOrdering original) {
        super(0);
        this.original = original;
    }

    @Override
    public final AbstractOrdering reverse() {
        return this.original;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Swapped arguments: if the original ranks left before right, this ranks right first.
        return this.original.compare(right, left);
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(other instanceof ReverseOrdering) {
            ReverseOrdering reversed = (ReverseOrdering)other;
            return this.original.equals(reversed.original);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Negated so a reversed ordering's hash differs from its original's.
        return -this.original.hashCode();
    }

    @Override
    public final String toString() {
        return this.original + ".reverse()";
    }
}
