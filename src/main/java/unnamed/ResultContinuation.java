/*
 * Continuation state for one suspended call into CatalogRepository, holding the outcome and label
 * when that call resumes.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase2 {
   public Object result;
   public int label;
   public final CatalogRepository repository;

   public ResultContinuation(CatalogRepository repository, ContinuationBase2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // sets the resume flag bit
      this.label |= Integer.MIN_VALUE;
      // Re-enters loadVodByCategory with null and zero arguments, passing this continuation so the
      // call can read the stored result and label.
      return this.repository.loadVodByCategory(null, null, 0, this);
   }
}
