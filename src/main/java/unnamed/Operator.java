/*
 * Composable operator that can be attached to a key, invoked, chained with andThen or turned into
 * an element.
 */
package unnamed;

public interface Operator {
    Operator attach(OperatorKey context);

    Object invoke(Object receiver, eh0 argument);

    Operator andThen(Operator other);

    OperatorElement create(OperatorKey parent);
}
