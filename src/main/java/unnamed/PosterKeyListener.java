/*
 * A dialog key listener that turns a confirm key into the gesture stored on a view. While the
 * shared LoadStatus is active, D-pad center and the Enter keys are consumed on both press and
 * release. Only the release clears active and fires the GestureHandler tagged under
 * R.id.poster_actions_gesture, so one press fires it once. Other keys, or any key once the status
 * is inactive, return false so the dialog handles them normally.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.lanrivik.yorch.R;

public final class PosterKeyListener implements DialogInterface.OnKeyListener {
   public final int type;
   public final LoadStatus state;
   public final View view;


   public PosterKeyListener(LoadStatus state, View view, int i) {
       this.type = i;

       this.state = state;


      this.view = view;

   }



   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      int type = this.type;
      GestureHandler gestureHandler = null;
      View view = this.view;
      LoadStatus state = this.state;
      boolean handled = true;
      // 23, 66 and 160 are D-pad center, Enter and numpad Enter
      switch (type) {
         case 0:
            if (state.active && CollectionUtils.listOf(new Integer[]{23, 66, 160}).contains(keyCode)) {

               // Action 1 is KeyEvent.ACTION_UP. If the tag is missing or is not a GestureHandler,
               // the release only clears active.
               if (event.getAction() == 1) {
                  state.active = false;

                  Object tag = view.getTag(R.id.poster_actions_gesture);
                  if (tag instanceof GestureHandler) {
                     gestureHandler = (GestureHandler) tag;
                  }
                  if (gestureHandler != null) {
                     gestureHandler.onGesture();
                  }
               }

            } else {
               handled = false;
            }
            return handled;

         default:
            if (state.active && CollectionUtils.listOf(new Integer[]{23, 66, 160}).contains(keyCode)) {

               if (event.getAction() == 1) {
                  state.active = false;

                  Object tag = view.getTag(R.id.poster_actions_gesture);
                  if (tag instanceof GestureHandler) {
                     gestureHandler = (GestureHandler) tag;
                  }
                  if (gestureHandler != null) {
                     gestureHandler.onGesture();
                  }
               }

            } else {
               handled = false;
            }
            return handled;
     }
   }
}
