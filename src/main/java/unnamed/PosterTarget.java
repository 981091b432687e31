package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class PosterTarget extends ux {
    public final ih holder;
    public final PreloadCallback callback;

    public PosterTarget(ih holder, PreloadCallback callback) {
        super(500, 281);
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void a(Drawable placeholder) {
        if (this.holder.z()) {
            this.holder.g(y82.a);
        }
    }

    @Override
    public final void e(Object resource, d52 transition) {
        Drawable drawable = (Drawable) resource;
        if (this.holder.z()) {
            this.holder.g(y82.a);
        }
        // The callback is posted to the main looper, so it runs on the UI thread whichever thread
        // delivered the resource.
        new Handler(Looper.getMainLooper()).post(new PostedAction(this.callback, this, 1));
    }

    @Override
    public final void i(Drawable placeholder) {
    }
}
