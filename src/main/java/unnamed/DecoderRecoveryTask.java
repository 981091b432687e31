/*
 * Runs one deferred attempt to recover a player from a playback error by stopping it, seeking back
 * to where it was, preparing it again and restoring its play-when-ready flag. The task holds the
 * token, media item, error and shared guard captured when it was scheduled. It does nothing if any
 * of these no longer match the live player, or if the guard shows an attempt was already made.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

public final class DecoderRecoveryTask implements Runnable {
    public final String $fromDecoder;
    public final DigestState $guard;
    public final String $label;
    public final MediaItem $mediaItem;
    public final PlaybackException $mediaPeriod;
    public final ExoPlayer $player;
    public final int $token;
    public final PlaybackRecovery this$0;

    public DecoderRecoveryTask(PlaybackRecovery playbackRecovery, int token, ExoPlayer player, MediaItem mediaItem, PlaybackException mediaPeriod, DigestState digestState, String label, String fromDecoder) {
        this.this$0 = playbackRecovery;
        this.$token = token;
        this.$player = player;
        this.$mediaItem = mediaItem;
        this.$mediaPeriod = mediaPeriod;
        this.$guard = digestState;
        this.$label = label;
        this.$fromDecoder = fromDecoder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cleared before any check, so the flag is reset on every run, including runs that return
        // early.
        this.this$0.recoveryScheduled = false;
        // Skip if a newer recovery was requested or the media item has changed.
        if (this.$token != this.this$0.recoveryToken || !ResultUtils.areEqual(this.$player.getCurrentMediaItem(), this.$mediaItem)) {
            return;
        }
        // This is an identity comparison: only the exact error instance captured at scheduling
        // counts, so a different error or a null (cleared) error means playback has moved on.
        if (this.$player.getPlayerError() != this.$mediaPeriod || this.$guard.attempted) {
            return;
        }
        long position = this.$player.getCurrentPosition();
        // A negative position is clamped to 0 before it is used for the seek.
        if (position < 0) {
            position = 0;
        }
        int windowIndex = this.$player.getCurrentMediaItemIndex();
        boolean playWhenReady = this.$player.getPlayWhenReady();
        // Set before the player is stopped and prepared again, so a repeat of the same failure
        // finds the guard already used.
        this.$guard.attempted = true;
        PlaybackDiagnostics.INSTANCE.log("DECODER_RECOVERY", "label=" + this.$label + " from=" + this.$fromDecoder + " to=software_avc posMs=" + position + " attempt=1");
        // Rebuild playback at the same position and restore the play state.
        this.$player.stop();
        this.$player.seekTo(windowIndex, position);
        this.$player.prepare();
        this.$player.setPlayWhenReady(playWhenReady);
    }
}
