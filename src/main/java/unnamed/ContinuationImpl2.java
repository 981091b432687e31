/*
 * Resumes CatalogRepository.loadSummaryCached: l stores the result, sets the sign bit of
 * labelState to mark a resumed call, and re-enters that method with a null first argument and this
 * object.
 */
package unnamed;

public final class ContinuationImpl2 extends pw {
   public Object result;
   public int labelState;
   public String tag;
   public final CatalogRepository owner;

   public ContinuationImpl2(CatalogRepository owner, pw completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.loadSummaryCached(null, this);
   }
}
