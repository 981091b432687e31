/*
 * A ComparisonChain whose compare, c and d overrides ignore their arguments and return this. Once
 * the chain reaches this node, result returns the size given to the constructor.
 */
package unnamed;

import java.util.Comparator;

public final class SizedEmptyNode extends ComparisonChain {
    public final int size;

    public SizedEmptyNode(int size) {
        this.size = size;
    }

    @Override
    public ComparisonChain compare(int left, int right) {
        return this;
    }

    @Override
    public ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public ComparisonChain c(boolean left, boolean right) {
        return this;
    }

    @Override
    public ComparisonChain d(boolean left, boolean right) {
        return this;
    }

    @Override
    public int result() {
        return this.size;
    }
}
