package unnamed;

import android.view.Window;

/** Another name of SystemBarController (see there). */
public final class SystemBarController23 extends SystemBarController {
    public SystemBarController23(Window window, KeyboardController keyboard, int kind) {
        super(window, keyboard, kind);
    }
}
