/*
 * Routes a Handler message by kind: kind 0 passes a PosterTarget2 to its callback, and every other
 * kind calls dispatch on the message object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class CallbackHandler implements Handler.Callback {
   public final int kind;

   public CallbackHandler(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      boolean handled = false;
      switch(this.kind) {
      case 0:
         // Only what == 1 is handled. Returning false lets the Handler run its own handleMessage
         // instead.
         if (msg.what == 1) {
            PosterTarget2 target = (PosterTarget2)msg.obj;
            target.callback.handleResult(target);
            handled = true;
         }

         return handled;
      default:
         if (msg.what == 1) {
            ((Dispatchable)msg.obj).dispatch();
            handled = true;
         }

         return handled;
      }
   }
}
