package unnamed;

import android.view.View;

import com.lanrivik.yorch.TvPlayerActivity;

/** Waits for the live player's PlayerView to reach a window, then hands it the shared player once. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    private final TvPlayerActivity activity;

    public AttachStateListener(int kind, TvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        TvPlayerActivity.access$attachPlayerView(activity);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
