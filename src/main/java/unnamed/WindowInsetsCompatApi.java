/*
 * Passes the host and the platform insets unchanged to WindowInsetsBase; it adds no behaviour.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatApi extends WindowInsetsBase {
    public WindowInsetsCompatApi(WindowInsetsHost windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }
}
