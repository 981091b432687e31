/*
 * Provides two fold steps picked by kind. Kind 0 joins a string with the text of a context
 * element. Any other kind merges a ContextElement into an Operator so that a Dispatcher found in
 * the result is placed outermost.
 */
package unnamed;

public final class CombineFunction implements BinaryFunction {
    public final int kind;

    public CombineFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 hits its empty case and falls out of the switch into the string join below; every
        // other value runs the default block.
        switch (this.kind) {
            default: {
                Operator operator = (Operator)object;
                ContextElement element = (ContextElement)object2;
                Operator result = element;
                operator.getClass();
                result.getClass();
                // Removes the element's own key first so it is not held twice; if nothing remains,
                // the element alone is returned.
                Operator remaining = operator.attach(element.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (remaining != emptyContext) {
                    DispatcherKey key = DispatcherKey.INSTANCE;
                    // When a Dispatcher is present it is pulled out of the rest and wrapped around
                    // the other parts, so it becomes the outer part of the JoinedContext.
                    Dispatcher dispatcher = (Dispatcher)remaining.create(key);
                    if (dispatcher == null) {
                        result = new JoinedContext(element, remaining);
                    } else {
                        Operator rest = remaining.attach(key);
                        if (rest == emptyContext) {
                            result = new JoinedContext(dispatcher, result);
                        } else {
                            result = new JoinedContext(dispatcher, new JoinedContext(element, rest));
                        }
                    }
                }
                return result;
            }
            case 0: 
        }
        String string = (String)object;
        ContextElement element = (ContextElement)object2;
        string.getClass();
        element.getClass();
        // Example: joining "" with element a gives "a", then "a" with element b gives "a, b".
        if (string.length() == 0) {
            return element.toString();
        }
        return string + ", " + element;
    }
}
