/*
 * Keeps the locals and resume label of CatalogRepository2.refreshCatalog across a suspension, so a
 * resumed call re-enters that method with its saved state.
 */
package unnamed;

import android.content.Context;

public final class AccountCheckContinuation extends ContinuationBase2 {
   public String password;
   public String username;
   public String deviceKey;
   public Context context;
   public Object result;
   public int label;
   public final CatalogRepository2 owner;

   public AccountCheckContinuation(CatalogRepository2 owner, ContinuationBase2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object resumeStep(Object result) {
      this.result = result;
      // Top bit flags the resume; state travels in this object, hence the null arguments.
      this.label |= Integer.MIN_VALUE;
      return CatalogRepository2.refreshCatalog(this.owner, (Context)null, (String)null, (String)null, (String)null, this);
   }
}
