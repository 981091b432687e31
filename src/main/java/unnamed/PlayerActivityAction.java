package unnamed;

import com.lanrivik.yorch.PlayerActivity;

import kotlin.Unit;

/**
 * Closings in the VOD player: kind 0 the subtitle style dialog (the controls come back), kind 1
 * the episode picker overlay (removed, controls and next button restored).
 */
public final class PlayerActivityAction implements Task, DialogOwner {
    private final PlayerActivity activity;
    private final int kind;

    public PlayerActivityAction(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            activity.closeOverlay(true);
            activity.updateNextEpisodeButton();
        } else {
            activity.playerView.showController();
            PlayerActivity.refreshTitleVisibility(activity);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDismissed() {
        execute();
    }
}
