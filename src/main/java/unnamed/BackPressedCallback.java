package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.lanrivik.yorch.MultiScreenActivity;

/** Back on the multiscreen: a fullscreen slot returns to the grid first; from the grid the screen closes. */
public final class BackPressedCallback extends OnBackPressedCallback {
    private final MultiScreenActivity activity;

    public BackPressedCallback(MultiScreenActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.fullscreenSlot != null) {
            activity.exitFullscreen();
        } else {
            activity.finish();
        }
    }
}
