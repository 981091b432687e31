package unnamed;

/**
 * Narrows a coroutine context element to a Dispatcher (the safe cast of Dispatcher.KEY); any
 * other value, including null, yields null.
 */
public final class CastToAccount extends jr0 implements qg0 {
    public static final CastToAccount INSTANCE = new CastToAccount(1);

    public CastToAccount(int arity) {
        super(arity);
    }

    @Override
    public final Object a(Object obj) {
        kotlin.coroutines.CoroutineContext.Element e = (kotlin.coroutines.CoroutineContext.Element) obj;
        if (e instanceof Dispatcher) {
            return (Dispatcher) e;
        } else {
            return null;
        }
    }
}
