/*
 * Picks the feedback implementation by platform level: API 35 and up wraps the given view, older
 * levels use a Measure instance.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelper {

   public final NestedScrollFeedback helper;

   public NestedScrollHelper(NestedScrollView nestedScrollView) {
      if (Build.VERSION.SDK_INT >= 35) {
         this.helper = new NestedScrollFeedbackAdapter(nestedScrollView);
      } else {
         this.helper = new Measure(7);
      }

   }

}
