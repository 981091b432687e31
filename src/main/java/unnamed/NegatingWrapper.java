/*
 * Leaves PercentCornerSize expressions unchanged and wraps any other expression in a Negation
 * built from the negated f() of the source.
 */
package unnamed;

public final class NegatingWrapper {
    public final ValueProvider source;

    public NegatingWrapper(ValueProvider source) {
        this.source = source;
    }

    public Expression wrap(Expression expression) {
        if (expression instanceof PercentCornerSize) {
            return expression;
        }
        return new Negation(-this.source.f(), expression);
    }
}
