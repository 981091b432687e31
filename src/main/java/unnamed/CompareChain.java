/*
 * Base for chained comparisons, where each compare step returns the chain to continue with and
 * getResult gives the final int. One ActiveChain and two SizedEmptyNode instances, built with 1
 * and -1, are shared as constants.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareChain {
    public static final ActiveChain ACTIVE = new ActiveChain();
    public static final SizedEmptyNode GREATER = new SizedEmptyNode(1);
    public static final SizedEmptyNode LESS = new SizedEmptyNode(-1);

    public abstract CompareChain compareBooleans(boolean b, boolean b2);

    public abstract CompareChain compareBooleansReversed(boolean b, boolean b2);

    public abstract CompareChain compareInts(int n, int n2);

    public abstract CompareChain compare(Object t, Object t2, Comparator comparator);

    public abstract int getResult();
}
