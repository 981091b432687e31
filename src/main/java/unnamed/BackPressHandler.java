package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.R;

/**
 * Back key of a screen, chosen by kind. Kind 1 (login screen): closes the open card modal
 * (events page, news/support card, synopsis) the way its close button does. Kind 5 (series
 * details): closes the seasons-and-episodes panel and gives focus back to its Episodes button.
 * With nothing of its own open, the screen gets the default back.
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
        if (kind == 5) {
            View episodes = activity.findViewById(R.id.cinema_episodes);
            if (isShown(episodes)) {
                episodes.setVisibility(View.GONE);
                View episodesButton = activity.findViewById(R.id.btn_episodes);
                if (episodesButton != null) {
                    episodesButton.requestFocus();
                }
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
