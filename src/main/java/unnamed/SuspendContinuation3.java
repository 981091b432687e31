/*
 * Continuation for CatalogRepository.mapInChunks. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls mapInChunks again with null arguments and this
 * object as its continuation.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation3 extends ContinuationBase2 {
    public List items;
    public SuspendFunction1 transform;
    public SuspendFunction2 sink;
    public int index;
    public Object result;
    public int label;
    public final CatalogRepository repository;

    public SuspendContinuation3(CatalogRepository catalogRepository, ContinuationBase2 continuation2) {
        super(continuation2);
        this.repository = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return CatalogRepository.mapInChunks(this.repository, null, null, null, this);
    }
}
