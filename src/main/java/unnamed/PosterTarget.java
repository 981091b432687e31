/*
 * Glide target that requests a 500x281 drawable and resumes a waiting coroutine continuation when
 * the load ends, whether it fails or succeeds. On success it also posts a PostedAction, built from
 * the RequestManager and this target, to the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class PosterTarget extends CustomTarget<Drawable> {
    public final CancellableContinuation<Unit> holder;
    public final RequestManager callback;

    public PosterTarget(CancellableContinuation<Unit> holder, RequestManager callback) {
        super(500, 281);
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        // The isActive check skips continuations that are already cancelled or resumed, so each
        // one is resumed at most once.
        if (this.holder.isActive()) {
            this.holder.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        if (this.holder.isActive()) {
            this.holder.resumeWith(Unit.INSTANCE);
        }
        // The main looper's Handler runs the posted action on the UI thread after this callback
        // returns.
        new Handler(Looper.getMainLooper()).post(new PostedAction(this.callback, this, 1));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
