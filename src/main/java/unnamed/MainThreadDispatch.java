/*
 * Function that posts a PostedAction onto a Handler for the main looper, whatever Throwable it
 * receives. The action is built from the Glide RequestManager and the PosterTarget, and runs on
 * the main thread rather than on the calling thread. The Throwable is cast but not otherwise used.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.functions.Function1;

public final class MainThreadDispatch implements Function1 {
    public final RequestManager scope;
    public final PosterTarget callback;

    public MainThreadDispatch(RequestManager preloadCallback, PosterTarget posterTarget) {
        this.scope = preloadCallback;
        this.callback = posterTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        PosterTarget posterTarget = this.callback;
        RequestManager preloadCallback = this.scope;
        handler.post(new PostedAction(preloadCallback, posterTarget, 0));
        return UnitValue.INSTANCE;
    }
}
