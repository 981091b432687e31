/*
 * Each callback switches on the fixed kind and casts target only when it acts, so a kind and
 * target that do not match fail with ClassCastException at the first event that reaches them. Just
 * four callbacks do work: onIsPlayingChanged for kind 0, onPlaybackStateChanged for kind 1, and
 * onTracksChanged and onRenderedFirstFrame for any other kind. Every other override returns
 * without effect for all kinds. No state is kept beyond kind and target.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.TvPlayerActivity;
import com.lanrivik.yorch.UnitVApp;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Player listener for three targets: kind 0 records watch history for an {@link ExoPlayer},
 * kind 1 toggles the loading view of a {@link MainActivity}, any other kind forwards track
 * and first-frame events to a {@link TvPlayerActivity}.
 */
public final class PlayerListenerAdapter implements Player.Listener {
    /**
     * Set once in the constructor. 0 and 1 are the only values with their own branches; any other
     * value selects the TvPlayerActivity behaviour.
     */
    public final int kind;
    /**
     * Held as Object and cast per event to ExoPlayer, MainActivity or TvPlayerActivity according
     * to kind.
     */
    public final Object target;

    /**
     * Nothing is validated here; the pairing of kind and target is only checked by the casts
     * inside the callbacks.
     */
    public PlayerListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This and every other private helper below has an empty body, so each returns at once for any
     * argument, null included.
     */
    private final void onCaptionsForPlayer(CueGroup captions) {
    }

    private final void onRepeatModeForPlayer(int repeatMode) {
    }

    private final void onRepeatModeForMain(int repeatMode) {
    }

    private final void onRepeatModeForTv(int repeatMode) {
    }

    private final void onLoadingForPlayer(boolean isLoading) {
    }

    private final void onLoadingForMain(boolean isLoading) {
    }

    private final void onLoadingForTv(boolean isLoading) {
    }

    private final void onShuffleModeForPlayer(boolean enabled) {
    }

    private final void onCueListForPlayer(List cues) {
    }

    private final void onShuffleModeForMain(boolean enabled) {
    }

    private final void onCaptionsForMain(CueGroup captions) {
    }

    private final void onShuffleModeForTv(boolean enabled) {
    }

    private final void onCueListForMain(List cues) {
    }

    private final void onSurfaceSizeForPlayer(int width, int height) {
    }

    private final void onCommandsForPlayer(Player.Commands commands) {
    }

    private final void onSurfaceSizeForMain(int width, int height) {
    }

    private final void onCommandsForMain(Player.Commands commands) {
    }

    private final void onSurfaceSizeForTv(int width, int height) {
    }

    private final void onCommandsForTv(Player.Commands commands) {
    }

    private final void onSuppressionForPlayer(int reason) {
    }

    private final void onSkipSilenceForPlayer(boolean enabled) {
    }

    private final void onSuppressionForMain(int reason) {
    }

    private final void onSkipSilenceForMain(boolean enabled) {
    }

    private final void onSuppressionForTv(int reason) {
    }

    private final void onSkipSilenceForTv(boolean enabled) {
    }

    private final void onTrackOptionsForPlayer(TrackSelectionParameters options) {
    }

    private final void onPlayingForMain(boolean isPlaying) {
    }

    private final void onTrackOptionsForMain(TrackSelectionParameters options) {
    }

    private final void onPlayingForTv(boolean isPlaying) {
    }

    private final void onTrackOptionsForTv(TrackSelectionParameters options) {
    }

    private final void onMediaItemForPlayer(MediaItem item, int reason) {
    }

    private final void onTracksForPlayer(Tracks tracks) {
    }

    private final void onMediaItemForMain(MediaItem item, int reason) {
    }

    private final void onTracksForMain(Tracks tracks) {
    }

    private final void onMediaItemForTv(MediaItem item, int reason) {
    }

    private final void onVideoSizeForPlayer(VideoSize size) {
    }

    private final void onMediaDetailsForPlayer(MediaMetadata details) {
    }

    private final void onVideoSizeForMain(VideoSize size) {
    }

    private final void onMediaDetailsForMain(MediaMetadata details) {
    }

    private final void onVideoSizeForTv(VideoSize size) {
    }

    private final void onMediaDetailsForTv(MediaMetadata details) {
    }

    private final void onVolumeForPlayer(float volume) {
    }

    private final void onMetadataForPlayer(Metadata metadata) {
    }

    private final void onVolumeForMain(float volume) {
    }

    private final void onMetadataForMain(Metadata metadata) {
    }

    private final void onVolumeForTv(float volume) {
    }

    private final void onMetadataForTv(Metadata metadata) {
    }

    private final void onDeviceVolumeForPlayer(int volume, boolean muted) {
    }

    private final void onDeviceVolumeForMain(int volume, boolean muted) {
    }

    private final void onDeviceVolumeForTv(int volume, boolean muted) {
    }

    private final void onSpeedForPlayer(PlaybackParameters speed) {
    }

    private final void onSpeedForMain(PlaybackParameters speed) {
    }

    private final void onAudioSettingsForPlayer(AudioAttributes settings) {
    }

    private final void onSpeedForTv(PlaybackParameters speed) {
    }

    private final void onAudioSettingsForMain(AudioAttributes settings) {
    }

    private final void onAudioSessionForPlayer(int audioSessionId) {
    }

    private final void onAudioSessionForMain(int audioSessionId) {
    }

    private final void onAudioSessionForTv(int audioSessionId) {
    }

    private final void onPlaybackStateForPlayer(int playbackState) {
    }

    private final void onPlaybackStateForTv(int playbackState) {
    }

    private final void onErrorForPlayer(PlaybackException error) {
    }

    private final void onAudioSettingsForTv(AudioAttributes settings) {
    }

    private final void onErrorForMain(PlaybackException error) {
    }

    private final void onErrorForTv(PlaybackException error) {
    }

    private final void onErrorChangedForPlayer(PlaybackException error) {
    }

    private final void onErrorChangedForMain(PlaybackException error) {
    }

    private final void onErrorChangedForTv(PlaybackException error) {
    }

    private final void onCaptionsForTv(CueGroup captions) {
    }

    private final void onPlayWhenReadyForPlayer(int reason, boolean playWhenReady) {
    }

    private final void onPlayWhenReadyForMain(int reason, boolean playWhenReady) {
    }

    private final void onPlayWhenReadyForTv(int reason, boolean playWhenReady) {
    }

    private final void onDiscontinuityForPlayer(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void onDiscontinuityForMain(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void onCueListForTv(List cues) {
    }

    private final void onDiscontinuityForTv(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void onFirstFrameForPlayer() {
    }

    private final void onFirstFrameForMain() {
    }

    /**
     * Surface size changes are ignored by every kind, since the switch has only a default branch.
     */
    @Override public final void onSurfaceSizeChanged(int width, int height) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Cue groups are ignored for all kinds. The deprecated list form further down is ignored as
     * well, so no target receives captions.
     */
    @Override public final void onCues(CueGroup captions) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Errors are not forwarded to any target; neither this callback nor onPlayerErrorChanged has a
     * branch other than default.
     */
    @Override public final void onPlayerError(PlaybackException error) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Kinds 0 and 1 ignore track changes; other kinds pass the full Tracks object to the
     * TvPlayerActivity on every change.
     */
    @Override public final void onTracksChanged(Tracks tracks) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                // getClass throws NullPointerException if null tracks arrive, before the activity
                // is touched.
                tracks.getClass();
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.target;
                int flag = TvPlayerActivity.DEFAULT_FLAG;
                tvPlayerActivity.updateAudioLabel(tracks);
                return;
        }
    }

    @Override public final void onPlayerErrorChanged(PlaybackException error) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Kind 0 records a live-history entry only when playback starts or resumes. A false value
     * records nothing, and each resume passes a new entry to WatchHistoryRecorder.record.
     */
    @Override public final void onIsPlayingChanged(boolean isPlaying) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                if (isPlaying) {
                    // The channel is read from the shared FavoritesStore at event time, so the
                    // entry describes whatever channel is current then; with no current channel,
                    // nothing is recorded.
                    LiveStream liveStream = FavoritesStore.currentChannel;
                    if (liveStream != null) {
                        ExoPlayer exoPlayer = (ExoPlayer) this.target;
                        WeakHashMap sessionCache = WatchHistoryRecorder.sessions;
                        UnitVApp instance = UnitVApp.instance;
                        AppContainer container = AppContainer.get();
                        // The entry takes the channel's stream id, name, icon and category id with
                        // StreamType.LIVE; the other arguments are the same on every call.
                        WatchHistoryRecorder.record(container, exoPlayer, new HistoryItem(liveStream.getStreamId(), liveStream.getName(), liveStream.getStreamIcon(), StreamType.LIVE, 0L, null, liveStream.getCategoryId(), 48));
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Loading changes are ignored; kind 1 drives its loading view from playback state instead.
     */
    @Override public final void onIsLoadingChanged(boolean isLoading) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Repeat mode changes are ignored by every kind.
     */
    @Override public final void onRepeatModeChanged(int repeatMode) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onAvailableCommandsChanged(Player.Commands commands) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Seeks and other position jumps are ignored by all kinds, so kind 0 records history only
     * through onIsPlayingChanged and never on a seek.
     */
    @Override public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onPlaybackSuppressionReasonChanged(int reason) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Metadata changes do not update any target; the TvPlayerActivity branch reacts only to track
     * and first-frame events.
     */
    @Override public final void onMediaMetadataChanged(MediaMetadata details) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Video size is ignored; no target is resized from this listener.
     */
    @Override public final void onVideoSizeChanged(VideoSize size) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Track selection parameter changes are ignored; other kinds react to the resulting tracks
     * only through onTracksChanged.
     */
    @Override public final void onTrackSelectionParametersChanged(TrackSelectionParameters options) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * The audio session id is not passed to any target.
     */
    @Override public final void onAudioSessionIdChanged(int audioSessionId) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onShuffleModeEnabledChanged(boolean enabled) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Kinds 0 and 1 ignore it; other kinds call onFirstFrameRendered on the TvPlayerActivity each
     * time the player reports a rendered first frame.
     */
    @Override public final void onRenderedFirstFrame() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.target;
                int flag = TvPlayerActivity.DEFAULT_FLAG;
                tvPlayerActivity.onFirstFrameRendered();
                return;
        }
    }

    /**
     * Deprecated cue-list callback, kept as a no-op for every kind next to the CueGroup form.
     */
    @Override @SuppressWarnings("deprecation") public final void onCues(List cues) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Device volume and mute changes are ignored by every kind.
     */
    @Override public final void onDeviceVolumeChanged(int volume, boolean muted) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Play-when-ready changes are ignored. Kind 0 relies on onIsPlayingChanged, which is true only
     * while the player is actually playing.
     */
    @Override public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onVolumeChanged(float volume) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Speed and pitch changes are ignored.
     */
    @Override public final void onPlaybackParametersChanged(PlaybackParameters speed) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onAudioAttributesChanged(AudioAttributes settings) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onMetadata(Metadata metadata) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    /**
     * Only kind 1 reacts, mapping media3 playback states onto the loading view: 2 (buffering)
     * makes it VISIBLE, 3 (ready) and 4 (ended) make it GONE, and any other state, such as 1
     * (idle), leaves it as it is.
     */
    @Override public final void onPlaybackStateChanged(int playbackState) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                if (playbackState != 2) {
                    if (playbackState != 3) {
                        if (playbackState != 4) {
                            return;
                        }
                        View view = mainActivity.playerLoadingView;
                        if (view == null) {
                            // An unset loading view is reported through Checks.throwUninitialized
                            // before any visibility change, in each of the three branches.
                            Checks.throwUninitialized("playerLoading");
                            throw null;
                        }
                        // 8 is View.GONE, so the view also stops taking layout space.
                        view.setVisibility(8);
                        return;
                    }
                    View view = mainActivity.playerLoadingView;
                    if (view == null) {
                        Checks.throwUninitialized("playerLoading");
                        throw null;
                    }
                    view.setVisibility(8);
                    return;
                }
                View view = mainActivity.playerLoadingView;
                if (view == null) {
                    Checks.throwUninitialized("playerLoading");
                    throw null;
                }
                // 0 is View.VISIBLE; the view stays shown until a later ready or ended state hides
                // it.
                view.setVisibility(0);
                return;
            default:
                return;
        }
    }

    /**
     * Media item transitions are ignored; kind 0 records the channel that is current at the next
     * playing event, not at the transition.
     */
    @Override public final void onMediaItemTransition(MediaItem item, int reason) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    @Override public final void onSkipSilenceEnabledChanged(boolean enabled) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }
}
