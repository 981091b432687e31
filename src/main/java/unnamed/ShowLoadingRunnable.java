/*
 * Deferred call that forwards a start index, an end index and CatalogCounts to the splash screen's
 * loading presentation. It does nothing once activity reports it is no longer alive.
 */
package unnamed;

import com.lanrivik.yorch.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLoadingRunnable implements Runnable {
    public final SplashActivity activity;
    public final SplashActivity splash;
    public final int startIndex;
    public final int endIndex;
    public final CatalogCounts presentationArgs;

    public ShowLoadingRunnable(SplashActivity activity, SplashActivity splash, int startIndex, int endIndex, CatalogCounts presentationArgs) {
        this.activity = activity;
        this.splash = splash;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.presentationArgs = presentationArgs;
    }

    @Override
    public final void run() {
        // Liveness is checked on activity, while the presentation is read from splash; the
        // constructor takes both, and they may be the same object.
        if (!this.activity.isActivityAlive()) {
            return;
        }
        FadingView presentation = this.splash.loadingPresentation;
        if (presentation != null) {
            presentation.showProgress(this.startIndex, this.endIndex, this.presentationArgs);
        } else {
            // A null loadingPresentation means the property was never set. This throws
            // UninitializedPropertyAccessException, so throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("loadingPresentation");
            throw null;
        }
    }
}
