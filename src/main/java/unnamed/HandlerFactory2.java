/*
 * Shared factory that wraps a new Android Handler, bound to the given looper and callback, in a
 * HandlerWrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory2 {
   public static final HandlerFactory2 INSTANCE = new HandlerFactory2();

   public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
      return new HandlerWrapper(new Handler(looper, callback));
   }
}
