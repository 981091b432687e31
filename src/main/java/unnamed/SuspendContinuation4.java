/*
 * Continuation for FavoritesStore.load. When resumed, it stores the incoming result, sets the top
 * bit of state, and calls load again with itself.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase2 {
    public Object result;
    public int state;

    public SuspendContinuation4(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The mask equals Integer.MIN_VALUE, so only the sign bit is set and the lower state bits
        // stay unchanged.
        this.state |= 0b10000000000000000000000000000000;
        return FavoritesStore.load(null, this);
    }
}
