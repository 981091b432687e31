/*
 * Hides the on-screen keyboard for a view. It uses the view's WindowInsetsController when one
 * exists and falls back to the superclass o4 behavior otherwise.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeHider extends o4 {
    public View view;

    public ImeHider(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void a() {
        WindowInsetsController windowInsetsController = this.view != null ? this.view.getWindowInsetsController() : null;
        if (windowInsetsController == null) {
            super.a();
            return;
        }
        // The flag is handed to the rv1 listener. If it is still false right after registration,
        // the keyboard is also hidden through InputMethodManager using the view's window token.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        rv1 listener = new rv1(atomicBoolean);
        windowInsetsController.addOnControllableInsetsChangedListener(listener);
        if (!atomicBoolean.get() && this.view != null) {
            ((InputMethodManager) this.view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
        windowInsetsController.removeOnControllableInsetsChangedListener(listener);
        windowInsetsController.hide(WindowInsets.Type.ime());
    }
}
