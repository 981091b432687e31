package unnamed;

import android.view.Window;

/** Another name of SystemBarController (see there). */
public final class SystemBarController26 extends SystemBarController {
    public SystemBarController26(Window window, KeyboardController keyboard, int kind) {
        super(window, keyboard, kind);
    }
}
