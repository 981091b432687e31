package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.PlayerActivity;

import java.util.Locale;

/**
 * The VOD player's listener: buffering spinner (hidden during a step-seek), the resume prompt once
 * the media is ready, the auto-next check at the end, history on play, and the track buttons.
 */
public final class PlayerEventListener implements Player.Listener {
    private final PlayerActivity activity;
    private final ExoPlayer player;

    public PlayerEventListener(PlayerActivity activity, ExoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            activity.isSeeking = false;
        }
        boolean buffering = state == Player.STATE_BUFFERING && !activity.isSeeking;
        activity.loadingIndicator.setVisibility(buffering ? View.VISIBLE : View.GONE);
        if (state == Player.STATE_READY && activity.resumeOffered) {
            activity.resumeOffered = false;
            showResumePrompt();
        }
        activity.controlsHandler.removeCallbacks(activity.endedRunnable);
        if (state == Player.STATE_ENDED) {
            activity.controlsHandler.post(activity.endedRunnable);
        }
        activity.updateNextEpisodeButton();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            activity.recordHistory(player);
        }
        activity.updateNextEpisodeButton();
        PlayerActivity.refreshTitleVisibility(activity);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        activity.updateTrackButtons(tracks);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        activity.loadingIndicator.setVisibility(View.GONE);
    }

    /** Continue from the saved position or start over; playback waits for the answer. */
    private void showResumePrompt() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        long seconds = activity.resumePositionMs / 1000L;
        String at = seconds >= 3600L
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L)
                : String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
        boolean en = AppLocale.language.equals("en");
        new AlertDialog.Builder(activity)
                .setTitle(activity.mediaTitle)
                .setPositiveButton((en ? "Continue from " : "Continuar desde ") + at, (dialog, which) -> startAt(activity.resumePositionMs))
                .setNegativeButton(en ? "Start over" : "Empezar de nuevo", (dialog, which) -> startAt(0L))
                .setOnCancelListener(dialog -> startAt(activity.resumePositionMs))
                .show();
    }

    private void startAt(long positionMs) {
        activity.resumeRequired = false;
        activity.skipSavePosition = false;
        player.seekTo(positionMs);
        player.setPlayWhenReady(true);
    }
}
