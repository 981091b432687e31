package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.lanrivik.yorch.PlayerActivity;

/**
 * Back in the VOD player closes, in this order, the episode overlay, an open popup, the visible
 * controls; only then is the position saved and the player left.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    private final PlayerActivity activity;

    public BackPressCallback(PlayerActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.overlayView != null) {
            activity.closeOverlay(true);
        } else if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else if (activity.playerView.isControllerFullyVisible()) {
            activity.playerView.hideController();
        } else {
            activity.saveProgress();
            activity.finish();
        }
    }
}
