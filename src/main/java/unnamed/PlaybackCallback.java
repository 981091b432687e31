package unnamed;

import com.lanrivik.yorch.PlayerActivity;

import kotlin.Unit;

/**
 * The player's progress checkpoint (every 5 s): kind 2 says whether a player is running in the
 * front screen, kind 3 saves the position.
 */
public final class PlaybackCallback implements Task {
    private final PlayerActivity activity;
    private final int kind;

    public PlaybackCallback(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 2) return activity.player != null && activity.hasWindowFocus();
        activity.saveProgress();
        return Unit.INSTANCE;
    }
}
