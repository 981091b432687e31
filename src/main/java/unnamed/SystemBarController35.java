package unnamed;

import android.view.Window;

/** Another name of SystemBarController (see there). */
public final class SystemBarController35 extends SystemBarController {
    public SystemBarController35(Window window, KeyboardController keyboard, int kind) {
        super(window, keyboard, kind);
    }
}
