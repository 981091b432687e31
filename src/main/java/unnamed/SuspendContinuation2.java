/*
 * Resumption state for a suspending CatalogRepository2.load call. invokeSuspend stores the resumed
 * result, sets the sign bit of resultIndex, and calls load again with null arguments and this
 * object.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase2 {
    public Object result;
    public int resultIndex;
    public AppConfig completion;
    public CatalogRepository2 continuation;
    public final CatalogRepository2 receiver;

    public SuspendContinuation2(CatalogRepository2 catalogRepository2, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        receiver = catalogRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentIndex = resultIndex;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits; 1 becomes
        // -2147483647.
        resultIndex = currentIndex | Integer.MIN_VALUE;

        return CatalogRepository2.load(receiver, null, null, null, this);
    }
}
