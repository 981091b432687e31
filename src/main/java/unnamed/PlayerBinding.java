package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Ties the shared live player to the action that frees it. release() runs that action once, when
 * the shared player is replaced or the session is cleared.
 */
public final class PlayerBinding {
    public final ExoPlayer player;
    private Task onRelease;

    public PlayerBinding(ExoPlayer player, Task onRelease) {
        this.player = player;
        this.onRelease = onRelease;
    }

    public void release() {
        Task action = onRelease;
        onRelease = null;
        if (action != null) {
            action.invoke();
        }
    }
}
