/*
 * Base class for coroutine dispatchers that sit in a coroutine context under the AppUtils.kindSix
 * key. Subclasses supply dispatch. get and minusKey answer lookups both for that plain key and for
 * a polymorphic AbstractCoroutineContextKey whose base matches. They use that key's safeCast to
 * test whether this element belongs to it.
 */
package unnamed;

public abstract class Dispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    /**
     * A polymorphic key with kindSix as its base and CastToAccount.INSTANCE as its cast.
     */
    public static final AbstractCoroutineContextKey KEY = new AbstractCoroutineContextKey(AppUtils.kindSix, CastToAccount.INSTANCE);

    public Dispatcher() {
        super(AppUtils.kindSix);
    }

    public abstract void dispatch(Operator context, Runnable runnable);

    @Override
    public final Operator minusKey(CoroutineContextKey key) {
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
            CoroutineContextKey ownKey = this.key;
            // A polymorphic key matches when it is this element's key or its topmostKey is.
            // Removal happens only if safeCast accepts this element; otherwise the context comes
            // back unchanged.
            if (ownKey == contextKey || contextKey.topmostKey == ownKey) {
                if (((ContinuationInterceptor) contextKey.safeCast.invoke(this)) != null) {
                    return EmptyCoroutineContext.INSTANCE;
                }
                return this;
            }
            return this;
        } else if (AppUtils.kindSix == key) {
            return EmptyCoroutineContext.INSTANCE;
        } else {
            return this;
        }
    }

    public boolean isDispatchNeeded() {
        // Returns false only for UnconfinedDispatcher instances.
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public String toString() {
        // The simple class name, then @, then CoroutineUtils.hexAddress of this object.
        return getClass().getSimpleName() + "@" + CoroutineUtils.hexAddress(this);
    }

    @Override
    public final ContinuationInterceptor get(CoroutineContextKey key) {
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
            CoroutineContextKey ownKey = this.key;
            // Mirrors minusKey. It returns the cast element on a match and null otherwise.
            if (ownKey == contextKey || contextKey.topmostKey == ownKey) {
                ContinuationInterceptor interceptor = (ContinuationInterceptor) contextKey.safeCast.invoke(this);
                if (interceptor != null) {
                    return interceptor;
                }
            }
            return null;
        } else if (AppUtils.kindSix == key) {
            return this;
        } else {
            return null;
        }
    }
}
