package unnamed;

import android.widget.PopupWindow;

import com.lanrivik.yorch.PlayerActivity;

/**
 * The speed popup closed: the controller gets back the timeout saved when it opened, the popup is
 * forgotten and focus returns to the speed button.
 */
public final class SpeedPopupDismissListener implements PopupWindow.OnDismissListener {
    private final PlayerActivity activity;
    private final PopupWindow popup;

    public SpeedPopupDismissListener(PlayerActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        activity.playerView.setControllerShowTimeoutMs(activity.savedControllerTimeoutMs);
        if (activity.popupWindow == popup) {
            activity.popupWindow = null;
        }
        activity.setPendingFocusView(activity.speedButton);
    }
}
