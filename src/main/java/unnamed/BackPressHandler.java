package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.lanrivik.yorch.LoginActivity;

/**
 * Back key of a screen, chosen by kind. Kind 1 (login screen): closes the open card modal
 * (events page, news/support card, synopsis) the way its close button does. With nothing of its
 * own open, the screen gets the default back.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final ViewContext activity;
    public final int kind;

    public BackPressHandler(ViewContext activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1) {
            LoginActivity login = (LoginActivity) activity;
            if (isShown(login.webViewModal)) {
                new LoginClickListener2(3, login).onClick(login.webViewModal);
                return;
            }
            if (isShown(login.genericModal)) {
                new LoginClickListener2(2, login).onClick(login.genericModal);
                return;
            }
            if (isShown(login.synopsisModal)) {
                new LoginClickListener2(1, login).onClick(login.synopsisModal);
                return;
            }
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
