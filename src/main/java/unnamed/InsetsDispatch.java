/*
 * Static helpers that pass window insets calls straight to the given View and return the View's
 * own result.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatch {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        int level = InsetsSupport.level;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}
