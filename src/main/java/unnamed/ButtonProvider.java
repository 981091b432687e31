/*
 * invoke returns the held button for every mode value; each switch branch reads
 * LoginActivity.pendingSplashReturn and then returns that same button.
 */
package unnamed;

import android.widget.Button;

import com.lanrivik.yorch.LoginActivity;

public final class ButtonProvider implements Task {
    public final int mode;
    public final Button button;

    public ButtonProvider(Button btn, int param) {
        mode = param;
        button = btn;
    }

    @Override
    public final Object invoke() {
        int action = mode;
        Button btn = button;
        // mode comes from the constructor's second argument, yet the default branch and case 0
        // give the same result.
        switch (action) {
            case 0:
                boolean shouldApply = LoginActivity.pendingSplashReturn;
                return btn;
            default:
                boolean shouldApplyDefault = LoginActivity.pendingSplashReturn;
                return btn;
        }
    }
}
