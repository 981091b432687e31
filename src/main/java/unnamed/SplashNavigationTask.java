/*
 * Runnable posted for a SplashActivity. Mode 0 finishes the splash and opens MainActivity, and any
 * other mode resets the loading screen to its starting progress. Both branches do nothing once
 * checkActivity reports that the activity is no longer alive. Both throw if loadingPresentation
 * was never assigned. In mode 0, the loading screen is first forced to a completed state if it is
 * not in progress; then login state is cleared, favorites are reloaded and MainActivity replaces
 * the splash task.
 */
package unnamed;

import android.content.Intent;
import android.widget.ProgressBar;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigationTask implements Runnable {
    public final int mode;
    public final SplashActivity checkActivity;
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity checkActivity, SplashActivity activity, int mode) {
        this.mode = mode;
        this.checkActivity = checkActivity;
        this.activity = activity;

    }


    @Override
    public final void run() {
        int flag = SplashActivity.DEFAULT_FLAG;
        SplashActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                if (this.checkActivity.isActivityAlive()) {
                    CinemaLoadingScreen screen = activity.loadingPresentation;
                    if (screen == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingPresentation");
                        throw null;
                    }
                    ProgressBar bar = screen.progressBar;
                    boolean fetchesDone = screen.inProgress;
                    // Only when inProgress is false is the bar set to 100 of 100 and a ready
                    // message shown, in English when AppLocale.language is "en" and in Spanish
                    // otherwise. A screen still in progress is left as it is.
                    if (!fetchesDone) {
                        bar.setIndeterminate(false);
                        bar.setMax(100);
                        bar.setProgress(100);
                        screen.countView.setText("100%");
                        screen.messageView.setText(AppLocale.language.equals("en") ? "Content ready" : "Contenido listo");
                        screen.updateCategories(6);
                        screen.stopPulse();
                    }
                    // Clears the pending splash flag and message kept on LoginActivity before
                    // leaving the splash.
                    LoginActivity.pendingSplashReturn = false;
                    LoginActivity.pendingLoginMessage = null;
                    FavoritesStore.reload();
                    Intent mainActivityIntent = new Intent(activity, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and
                    // drops the splash and everything beneath it. 65536 is
                    // FLAG_ACTIVITY_NO_ANIMATION, which together with overridePendingTransition(0,
                    // 0) suppresses the transition.
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainActivityIntent.addFlags(65536);
                    // profile_selected is forwarded from the splash intent and defaults to false
                    // when that intent lacks it.
                    mainActivityIntent.putExtra("profile_selected", activity.getIntent().getBooleanExtra("profile_selected", false));
                    activity.startActivity(mainActivityIntent);
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                    return;
                }
                return;
            default:
                if (this.checkActivity.isActivityAlive()) {
                    CinemaLoadingScreen screen = activity.loadingPresentation;
                    if (screen == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingPresentation");
                        throw null;
                    }
                    // Starts the display at 0 of 6. The 6 matches updateCategories(6), which mode
                    // 0 uses on completion.
                    screen.showProgress(0, 6, CatalogCounts.DEFAULT);
                    return;
                }
                return;
        }
    }
}
