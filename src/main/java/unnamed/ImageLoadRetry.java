/*
 * Steps a rotating image in MainActivity's media dialog forward once per run. While there is more
 * than one item, it reposts itself on the activity's main handler after delayMillis, which keeps
 * the rotation going.
 */
package unnamed;

import android.widget.ImageView;

import com.lanrivik.yorch.MainActivity;

import java.util.List;

public final class ImageLoadRetry implements Runnable {
    public final MainActivity activity;
    public final Counter holder;
    public final List items;
    public final long delayMillis;
    public final ImageView imageView;
    public final SlideTarget target;

    public ImageLoadRetry(MainActivity activity, Counter holder, List items, long delayMillis, ImageView imageView, SlideTarget target) {
        this.activity = activity;
        this.holder = holder;
        this.items = items;
        this.delayMillis = delayMillis;
        this.imageView = imageView;
        this.target = target;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Returning without a repost ends the loop once the dialog is gone or the activity is
        // finishing or destroyed, so no later step touches a dead screen.
        if (activity.mediaDialog == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Counter counter = this.holder;
        // The next index is the counter's value plus one; it goes to showRotatingImage with no
        // bounds check here.
        int nextIndex = counter.value + 1;
        MainActivity.showRotatingImage(counter, this.items, activity, this.imageView, this.target, nextIndex);
        // A list of one item is shown once and never rescheduled.
        if (this.items.size() > 1) {
            activity.mainHandler.postDelayed(this, this.delayMillis);
        }
    }
}
