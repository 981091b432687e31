/*
 * Click listener whose behaviour depends on a mode set by the constructor: the no-argument
 * constructor picks mode 1, and the LoginActivity constructor picks mode 0.
 */
package unnamed;

import android.view.View;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;

    public ClickHandler() {
        this.mode = 1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads a static field of the activity; the click does nothing else.
        switch (this.mode) {
            case 0:
                boolean pending = LoginActivity.pendingSplashReturn;
                return;
            default:
                int flag = MainActivity.DEFAULT_FLAG;
                return;
        }
    }

    /**
     * The activity argument only selects mode 0; it is not stored.
     */
    public ClickHandler(LoginActivity loginActivity) {
        this.mode = 0;
    }
}
