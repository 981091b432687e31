package unnamed;

import android.view.SurfaceHolder;

import com.lanrivik.yorch.TvPlayerActivity;

/** Waits for the live player's video surface to become valid, then attaches the shared player once. */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    private final TvPlayerActivity activity;

    public SurfaceCallback(TvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.removeCallback(this);
        TvPlayerActivity.access$attachPlayerView(activity);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
