package unnamed;

public final class DecoderRecoveryTask implements Runnable {
    public final String $fromDecoder;
    public final DigestState $guard;
    public final String $label;
    public final s21 $mediaItem;
    public final me1 $mediaPeriod;
    public final ac0 $player;
    public final int $token;
    public final PlaybackRecovery this$0;

    public DecoderRecoveryTask(PlaybackRecovery playbackRecovery, int token, ac0 player, s21 mediaItem, me1 mediaPeriod, DigestState digestState, String label, String fromDecoder) {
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
        // Cleared first so that a new recovery can be scheduled even when this run returns early.
        this.this$0.recoveryScheduled = false;
        // Skip if a newer recovery was requested or the media item has changed.
        if (this.$token != this.this$0.recoveryToken || !ResultUtils.areEqual(this.$player.i(), this.$mediaItem)) {
            return;
        }
        this.$player.a0();
        if (this.$player.i0.f != this.$mediaPeriod || this.$guard.attempted) {
            return;
        }
        long position = this.$player.k();
        // A negative position is clamped to 0 before it is logged and used for the reseek.
        if (position < 0) {
            position = 0;
        }
        int windowIndex = this.$player.j();
        boolean playWhenReady = this.$player.q();
        // Marked before the rebuild, so this guard allows at most one attempt even if the calls
        // below throw.
        this.$guard.attempted = true;
        AppLog.INSTANCE.log("DECODER_RECOVERY", "label=" + this.$label + " from=" + this.$fromDecoder + " to=software_avc posMs=" + position + " attempt=1");
        // Rebuild playback at the same position and restore the play state.
        this.$player.U();
        this.$player.I(windowIndex, position, false);
        this.$player.D();
        this.$player.P(playWhenReady);
    }
}
