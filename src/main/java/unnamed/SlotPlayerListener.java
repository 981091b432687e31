package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.MultiScreenActivity;

/**
 * The player of one multiscreen slot: a live stream that fails is prepared again after 3 s, as
 * long as the screen is open and the slot still uses this player.
 */
public final class SlotPlayerListener implements Player.Listener {
    private static final long RETRY_DELAY_MS = 3000L;

    private final MultiScreenActivity activity;
    private final int slot;
    private final ExoPlayer player;

    public SlotPlayerListener(MultiScreenActivity activity, int slot, ExoPlayer player) {
        this.activity = activity;
        this.slot = slot;
        this.player = player;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        PlaybackDiagnostics.INSTANCE.log("multiscreen", "slot " + (slot + 1) + ": " + PlaybackDiagnostics.describeThrowable(error));
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed() && activity.players.get(slot) == player) {
                player.prepare();
            }
        }, RETRY_DELAY_MS);
    }
}
