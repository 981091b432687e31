/*
 * Resumption state for CatalogRepository.refreshMovieCategory: resume records the result and calls
 * that method again, passing this object.
 */
package unnamed;

import java.util.List;

public final class MethodContinuation extends ContinuationBase2 {
	public int index;
	public Object result;
	public int resultState;
	public String name;
   public MutexHandle cachedValue;
   public List parameters;
	public final CatalogRepository owner;

	public MethodContinuation(CatalogRepository owner, ContinuationBase2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object resume(Object result) {
		this.result = result;
      // Setting bit 31 makes resultState negative and leaves its lower bits unchanged.
      this.resultState |= 1 << 31;
		return this.owner.refreshMovieCategory(null, null, this);
	}
}
