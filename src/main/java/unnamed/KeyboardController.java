package unnamed;

import android.view.View;

/**
 * The view whose soft keyboard SystemBarController controls (androidx builds its
 * SoftwareKeyboardControllerCompat from it).
 */
public final class KeyboardController {
    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
