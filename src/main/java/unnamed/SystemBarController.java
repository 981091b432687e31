package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * androidx WindowInsetsControllerCompat for a window under the app's name. The real controller
 * picks its own implementation for the running API level, so the per-level subclasses the app
 * names (SystemBarController23/26/35) only keep those names.
 */
public class SystemBarController {
    public final WindowInsetsControllerCompat controller;

    public SystemBarController(Window window, KeyboardController keyboard, int kind) {
        this.controller = new WindowInsetsControllerCompat(window, keyboard.view);
    }

    /** Bars hidden by hideSystemBars come back briefly on a swipe. */
    public final void applyInsets() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public final void hideSystemBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }
}
