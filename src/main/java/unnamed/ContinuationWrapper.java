/*
 * Continuation whose l stores the resumed result, sets the label's sign bit and re-enters
 * CatalogRepository2.ensureVodCategories with null arguments and itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase2 {
    public final CatalogRepository2 owner;
    public Object result;
    public int label;

    public ContinuationWrapper(CatalogRepository2 owner, ContinuationBase2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureVodCategories(null, null, null, this);
    }
}
