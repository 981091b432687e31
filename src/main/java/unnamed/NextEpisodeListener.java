/*
 * Mirrors the player controller's visibility onto the title and the next-episode button. A
 * visibility of 0, which is View.VISIBLE, means shown.
 */
package unnamed;

import androidx.media3.ui.PlayerView.ControllerVisibilityListener;
import android.view.View;

import com.lanrivik.yorch.PlayerActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NextEpisodeListener implements ControllerVisibilityListener {
    public final PlayerActivity activity;

    public NextEpisodeListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // PlayerView.ControllerVisibilityListener
    public final void onVisibilityChanged(int i) {
        List list = PlayerActivity.SPEED_OPTIONS;
        PlayerActivity playerActivity = this.activity;
        playerActivity.updateTitleVisibility(i == 0);
        // True only when the controller is visible, so any other visibility value hides the
        // button.
        boolean showNextEpisode = i == 0;
        View view = playerActivity.nextEpisodeButton;
        if (view != null) {
            // The flag and code 3 go to DispatchRunnable, which runs later on the button's UI
            // queue. If the button is unset, an exception names "btnNextEpisode".
            view.post(new DispatchRunnable(playerActivity, showNextEpisode, 3));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnNextEpisode");
            throw null;
        }
    }
}
