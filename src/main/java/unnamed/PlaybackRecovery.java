/*
 * Listens to player analytics to record the active video decoder's name and, on a matching decode
 * failure, schedules a single recovery. The guard combines its own recoveryScheduled flag with the
 * shared DigestState.attempted flag. It sets DigestState.enabled before posting
 * DecoderRecoveryTask with a fresh token and the current media item.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * The player's one-shot decoder recovery. On the devices whose AVC hardware decoder fails
 * (those TypeDispatcher's codec selector knows), a video decoder error turns the selector's
 * software-AVC choice on and posts DecoderRecoveryTask, which re-prepares the item once.
 */
public final class PlaybackRecovery implements AnalyticsListener {
    private final ExoPlayer player;
    private final DigestState state;
    private final String label;
    /**
     * Uses the main looper, so the recovery task runs on the main thread whatever thread reports
     * the error.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays "unknown" until onVideoDecoderInitialized reports a name, and is handed to the
     * recovery task as is.
     */
    private String videoDecoder = "unknown";
    /**
     * Pre-incremented at each post, so the first scheduled task carries token 1.
     */
    public int recoveryToken;
    public boolean recoveryScheduled;

    public PlaybackRecovery(ExoPlayer player, DigestState state, String label) {
        this.player = player;
        this.state = state;
        this.label = label;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        videoDecoder = decoderName;
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        int code = error.errorCode;
        Format format = error instanceof ExoPlaybackException ? ((ExoPlaybackException) error).rendererFormat : null;
        // Returns unless all of these hold: nothing is scheduled or attempted yet; the error is a
        // decoder-init or decoding failure; the failing renderer format is AVC (case-insensitive);
        // and the device matches one of the two hard-coded identities. An audio decoder error
        // therefore has a non-AVC format and is ignored.
        if (recoveryScheduled || state.attempted || (code != PlaybackException.ERROR_CODE_DECODER_INIT_FAILED && code != PlaybackException.ERROR_CODE_DECODING_FAILED)
                || format == null || !"video/avc".equalsIgnoreCase(format.sampleMimeType)
                || !(Build.MODEL.equalsIgnoreCase("MiTV-MOOQ2") || (Build.DEVICE.equalsIgnoreCase("croods") && Build.HARDWARE.equalsIgnoreCase("m7632")))) {
            return;
        }
        // Enabled before the post, so the codec selector already chooses software AVC when the
        // task re-prepares the item.
        state.enabled = true;
        recoveryScheduled = true;
        handler.post(new DecoderRecoveryTask(this, ++recoveryToken, player, player.getCurrentMediaItem(), error, state, label, videoDecoder));
    }
}
