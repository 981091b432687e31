/*
 * Same resumption pattern for CatalogRepository.isMovieFavorite: resume stores the result, sets
 * bit 31 of resultState and calls that method again with this.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase2 {
	public Object result;
	public int resultState;
	public final CatalogRepository owner;

	public ResumeContinuation(CatalogRepository owner, ContinuationBase2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object resume(Object result) {
		this.result = result;
      this.resultState |= 1 << 31;
		return this.owner.isMovieFavorite(null, this);
	}
}
