package unnamed;

/**
 * One tick of the live-recovery monitor (TaskRunnable kind 9): what the player showed for the
 * current channel. lastPositionMs is null while no last position is known.
 */
public final class PlaybackSnapshot {
    public final int channelHash;
    public final boolean ready;
    public final boolean buffering;
    public final boolean playerError;
    public final boolean ended;
    public final boolean videoTrackSelected;
    public final int droppedFrames;
    public final long positionMs;
    public final boolean playing;
    public final Long lastPositionMs;

    public PlaybackSnapshot(int channelHash, boolean ready, boolean buffering, boolean playerError, boolean ended,
            boolean videoTrackSelected, int droppedFrames, long positionMs, boolean playing, Long lastPositionMs) {
        this.channelHash = channelHash;
        this.ready = ready;
        this.buffering = buffering;
        this.playerError = playerError;
        this.ended = ended;
        this.videoTrackSelected = videoTrackSelected;
        this.droppedFrames = droppedFrames;
        this.positionMs = positionMs;
        this.playing = playing;
        this.lastPositionMs = lastPositionMs;
    }
}
