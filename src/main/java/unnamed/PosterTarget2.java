/*
 * Target that asks for the original size and, once its request reports a set resource, posts
 * message 1 carrying itself to a main-looper handler; clearing does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class PosterTarget2 extends SizedTarget {
  /**
   * One handler shared by all instances, backed by a CallbackHandler.
   */
  public static final Handler mainHandler =
      new Handler(Looper.getMainLooper(), new CallbackHandler(0));
  public final PreloadCallback callback;

  public PosterTarget2(PreloadCallback callback) {
    // Original size in both dimensions.
    super(Integer.MIN_VALUE, Integer.MIN_VALUE);
    this.callback = callback;
  }

  @Override
  public void onResourceReady(Object resource, ItemFilter transition) {
    LoadRequest request = this.request;
    if (request == null || !request.isResourceSet()) {
      return;
    }
    mainHandler.obtainMessage(1, this).sendToTarget();
  }

  @Override
  public void onLoadCleared(Drawable drawable) {}
}
