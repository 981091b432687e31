/*
 * Hands its context and component class straight to the superclass constructor.
 */
package unnamed;

import android.content.Context;

public final class ProfileSwitchReceiver extends p7 {
   public ProfileSwitchReceiver(Context context, Class componentClass) {
      super(context, componentClass);
   }
}
