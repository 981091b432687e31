/*
 * Coroutine frame for CatalogRepository2.restoreFromRoomCache. invokeSuspend stores the result,
 * sets the sign bit of bits, and calls the method again with this frame last and null for its
 * other arguments.
 */
package unnamed;

/**
 * Continuation state for {@link CatalogRepository2#restoreFromRoomCache}.
 */
public final class RoomCacheRestoreContinuation extends ContinuationBase2 {
    public final CatalogRepository2 owner;
    public int bits;
    public Object result;

    public CatalogBundle flow;
    public AppConfig collector;
    public String label;

    public RoomCacheRestoreContinuation(
            CatalogRepository2 thisRef,
            ContinuationBase2 completion
    ) {
        super(completion);
        owner = thisRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the other bits unchanged, and the sign bit stays set across repeated
        // resumes.
        this.bits |= Integer.MIN_VALUE;
        CatalogRepository2 this$0 = owner;
        return CatalogRepository2.restoreFromRoomCache(this$0, null, null, null, null, this);
    }
}
