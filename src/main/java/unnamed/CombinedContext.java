/*
 * An immutable chain of context elements: each node holds one Element plus a rest, which is either
 * another node or a final single element. get searches from the outer node inward, and attach
 * returns a context without the element for a key, reusing nodes where it can. invoke folds
 * elements from the innermost outward, and andThen folds another context onto this one through
 * CombineFunction. Equality and hashing ignore order: two chains are equal when they have the same
 * number of elements and each element of one is found by its key in the other.
 */
package unnamed;

import java.io.Serializable;

public final class CombinedContext implements Operator, Serializable {

    public final Operator rest;

    public final Element element;

    /**
     * getClass serves as a null check on both arguments.
     */
    public CombinedContext(Element element, Operator operator) {
        operator.getClass();
        element.getClass();
        this.rest = operator;
        this.element = element;
    }

    @Override
    public final Operator attach(Key key) {
        key.getClass();
        Element element = this.element;
        Element element2 = element.get(key);
        Operator operator = this.rest;
        // When this node's element has the key, dropping it leaves just rest.
        if (element2 != null) {
            return operator;
        }
        Operator operatorAttach = operator.attach(key);
        // If rest has no such key, this node is returned unchanged; if rest was reduced to
        // nothing, only this element remains; otherwise a new node wraps the reduced rest.
        return operatorAttach == operator ? this : operatorAttach == EmptyContext.INSTANCE ? element : new CombinedContext(element, operatorAttach);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CombinedContext) {
                CombinedContext combinedContext = (CombinedContext) obj;
                // Counts elements: a chain of k nodes holds k + 1 elements, because the last rest
                // is itself an element, so counting starts at 2.
                int size = 2;
                CombinedContext combinedContext2 = combinedContext;
                int otherSize = 2;
                while (true) {
                    Operator operator = combinedContext2.rest;
                    combinedContext2 = operator instanceof CombinedContext ? (CombinedContext) operator : null;
                    if (combinedContext2 == null) {
                        CombinedContext combinedContext3 = this;
                        while (true) {
                            Operator operator2 = combinedContext3.rest;
                            combinedContext3 = operator2 instanceof CombinedContext ? (CombinedContext) operator2 : null;
                            if (combinedContext3 == null) {
                                if (otherSize == size) {
                                    // Same size: equal when every element of this is found in the other
                                    CombinedContext combinedContext4 = this;
                                    boolean containsAll;
                                    while (true) {
                                        Element element = combinedContext4.element;
                                        if (!ResultKt.areEqual(combinedContext.get(element.getKey()), element)) {
                                            containsAll = false;
                                            break;
                                        }
                                        Operator operator3 = combinedContext4.rest;
                                        if (!(operator3 instanceof CombinedContext)) {
                                            // The final rest is the terminal element and is
                                            // checked the same way as the others.
                                            operator3.getClass();
                                            Element element2 = (Element) operator3;
                                            containsAll = ResultKt.areEqual(combinedContext.get(element2.getKey()), element2);
                                            break;
                                        }
                                        combinedContext4 = (CombinedContext) operator3;
                                    }
                                    if (containsAll) {
                                        return true;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            size++;
                        }
                    }
                    otherSize++;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Element get(Key key) {
        key.getClass();
        CombinedContext combinedContext2 = this;
        while (true) {
            // The outer node's element is asked first, so when several elements share a key, the
            // outermost one is returned.
            Element element = combinedContext2.element.get(key);
            if (element != null) {
                return element;
            }
            Operator operator = combinedContext2.rest;
            if (!(operator instanceof CombinedContext)) {
                return operator.get(key);
            }
            combinedContext2 = (CombinedContext) operator;
        }
    }

    @Override
    public final int hashCode() {
        // Recursing through rest makes this the sum of every element's hash, independent of order
        // and so consistent with equals.
        return this.element.hashCode() + this.rest.hashCode();
    }

    @Override
    public final Object invoke(Object obj, SuspendFunction2 suspendFunction2) {
        // rest is folded first, so the function sees the innermost element first and this element
        // last.
        return suspendFunction2.invoke(this.rest.invoke(obj, suspendFunction2), this.element);
    }

    @Override
    public final Operator andThen(Operator operator) {
        operator.getClass();
        // Adding the empty context returns this unchanged; otherwise the other context is folded
        // onto this one.
        return operator == EmptyContext.INSTANCE ? this : (Operator) operator.invoke(this, new CombineFunction(1));
    }

    @Override
    public final String toString() {
        // Folds from an empty string with CombineFunction(0) and wraps the result in brackets.
        return "[" + (String) invoke("", new CombineFunction(0)) + "]";
    }
}
