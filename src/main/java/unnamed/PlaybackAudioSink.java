package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Bookkeeping for AudioTracks released off the playback thread (DeferredTask kind 1): the number
 * of releases still running and the executor they run on, guarded by releaseLock. The last
 * release shuts the executor down and clears it. media3's DefaultAudioSink keeps the same state
 * privately for its own releases.
 */
public final class PlaybackAudioSink {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private PlaybackAudioSink() {
    }
}
