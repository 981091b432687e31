/*
 * A runnable posted with a target activity and a boolean, where mode picks one of three screen
 * updates. Mode 1 shows a login error message, mode 2 refreshes the main screen's tabs, and any
 * other mode places the player's next-episode button and rewires its focus links. All fields are
 * final, so one instance always repeats the same job.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;

import java.util.List;

/**
 * One runnable for three unrelated jobs; mode decides what target must be, so a mismatched mode and
 * target throws ClassCastException. The media3 player role R8 merged in here (mode 0) is in
 * DispatchRunnableLibraryRoles.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    /**
     * Its meaning depends on mode: which expired-account wording to use, a config flag value taken
     * earlier, or whether to lift the button above the time view and link its focus to the
     * progress bar.
     */
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 1:
                LoginActivity loginActivity = (LoginActivity) target;
                boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
                // Spanish text is the default; it is replaced by the English pair only when
                // AppLocale.language is exactly "en".
                String message = flag ? "Cuenta vencida." : "Cuenta vencida o datos invalidos.";
                if (AppLocale.language.equals("en")) {
                    message = flag ? "Account expired." : "Expired account or invalid credentials.";
                }
                CoroutineUtils2.makeText(loginActivity, message, 1).show();
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                // Skipped when the activity is finishing or destroyed, since the runnable can run
                // after the screen has closed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.applyBackgrounds();
                    // Tab content is rebuilt when refreshOnDateChange returns true or the flag
                    // captured at post time no longer matches AppConfig.
                    if (mainActivity.refreshOnDateChange() || flag != AppConfig.isFlagEnabled()) {
                        mainActivity.showSelectedTabContent();
                    }
                    mainActivity.ensureValidTab();
                    View tabView = mainActivity.findViewById(mainActivity.activeTabId);
                    // getClass throws NullPointerException when no view has activeTabId, before
                    // selectTab can receive null.
                    tabView.getClass();
                    mainActivity.selectTab(tabView);
                }
                break;
            default:
                PlayerActivity playerActivity = (PlayerActivity) target;
                List list = PlayerActivity.SPEED_OPTIONS;
                if (!playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
                    View nextButton = playerActivity.nextEpisodeButton;
                    if (nextButton == null) {
                        // Each read of these fields is checked, and RuntimeChecks reports the
                        // unset property by name.
                        RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                        throw null;
                    }
                    ViewParent parent = nextButton.getParent();
                    // Nothing is moved unless the button's parent is a View, because its screen
                    // location and height are needed.
                    View parentView = parent instanceof View ? (View) parent : null;
                    if (parentView != null) {
                        View playerForTime = playerActivity.playerView;
                        if (playerForTime == null) {
                            RuntimeChecks.throwUninitializedProperty("playerView");
                            throw null;
                        }
                        View timeView = playerForTime.findViewById(R.id.exo_time);
                        // The bottom margin starts at 20dp and can only grow from here.
                        int bottomMargin = playerActivity.dpToPx(20);
                        // Only with flag set and the time view measured: the margin becomes the
                        // space from the time view's top to the parent's bottom, plus 12dp.
                        // Example: a parent 1080 tall at y 0 and a time view at y 1000, with
                        // dpToPx(12)=36, give 116, which is kept because it beats dpToPx(20)=60.
                        if (flag && timeView != null && timeView.getHeight() > 0) {
                            int[] parentLocation = new int[2];
                            int[] timeLocation = new int[2];
                            parentView.getLocationOnScreen(parentLocation);
                            timeView.getLocationOnScreen(timeLocation);
                            int height = (parentView.getHeight() - (timeLocation[1] - parentLocation[1])) + playerActivity.dpToPx(12);
                            if (height >= bottomMargin) {
                                bottomMargin = height;
                            }
                        }
                        View buttonForParams = playerActivity.nextEpisodeButton;
                        if (buttonForParams == null) {
                            RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                            throw null;
                        }
                        ViewGroup.LayoutParams layoutParams = buttonForParams.getLayoutParams();
                        layoutParams.getClass();
                        // This assumes the button sits in a FrameLayout; other layout params throw
                        // ClassCastException.
                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                        // Params are reapplied only on a change, so an unchanged margin requests
                        // no new layout.
                        if (frameParams.bottomMargin != bottomMargin) {
                            frameParams.bottomMargin = bottomMargin;
                            View buttonForUpdate = playerActivity.nextEpisodeButton;
                            if (buttonForUpdate == null) {
                                RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                                throw null;
                            }
                            buttonForUpdate.setLayoutParams(frameParams);
                        }
                        View buttonForFocus = playerActivity.nextEpisodeButton;
                        if (buttonForFocus == null) {
                            RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                            throw null;
                        }
                        // With flag set, pressing down from the button reaches the progress bar;
                        // otherwise down points back at the button itself.
                        buttonForFocus.setNextFocusDownId(flag ? R.id.exo_progress : buttonForFocus.getId());
                        View playerForProgress = playerActivity.playerView;
                        if (playerForProgress == null) {
                            RuntimeChecks.throwUninitializedProperty("playerView");
                            throw null;
                        }
                        View progressView = playerForProgress.findViewById(R.id.exo_progress);
                        if (progressView != null) {
                            // Up from the progress bar goes to play/pause, unless flag is set and
                            // the button is actually shown on screen.
                            int upId = R.id.exo_play_pause;
                            if (flag) {
                                View buttonShown = playerActivity.nextEpisodeButton;
                                if (buttonShown == null) {
                                    RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                                    throw null;
                                }
                                if (buttonShown.isShown()) {
                                    View buttonForId = playerActivity.nextEpisodeButton;
                                    if (buttonForId == null) {
                                        RuntimeChecks.throwUninitializedProperty("btnNextEpisode");
                                        throw null;
                                    }
                                    upId = buttonForId.getId();
                                }
                            }
                            progressView.setNextFocusUpId(upId);
                        }
                    }
                }
                break;
        }
    }
}
