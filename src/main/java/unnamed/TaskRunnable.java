/*
 * Runs one of several unrelated jobs on target, chosen by type. The jobs are running a runnable at
 * background thread priority, a watchdog that reconnects stalled playback, a Refreshable refresh,
 * MAC-based login retries, a playback checkpoint, a continue-watching update, and, for any other
 * type, showing a Toolbar's overflow menu. The polling jobs reschedule by posting this same
 * instance to the target's handler. Types 11, 12 and 15 always repost, while type 9 reposts each
 * second only while its monitor is not stopped.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.PlaybackProgressCheckpoint;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.WeakHashMap;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        int type = this.type;
        boolean c = false;
        switch (type) {
            case 0: {
                // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, set on the current thread
                // before the wrapped runnable runs.
                android.os.Process.setThreadPriority(10);
                Runnable runnable = (Runnable) this.target;
                runnable.run();
                break;
            }
            case 9: {
                RecoveryMonitor monitor = (RecoveryMonitor) this.target;
                // A stopped monitor neither polls nor reposts, which ends the loop.
                if (!monitor.stopped) {
                    MediaItem mediaItem = ((ExoPlayer) monitor.player).getCurrentMediaItem();
                    if (mediaItem != null) {
                        Integer lastChannelHash = monitor.lastChannelHash;
                        int newChannelHash = mediaItem.hashCode();
                        // A new media item, compared by hashCode, clears the remembered position
                        // so values from the previous item are not compared.
                        if (lastChannelHash == null || lastChannelHash != newChannelHash) {
                            monitor.lastChannelHash = mediaItem.hashCode();
                            monitor.lastPositionMs = -9223372036854775807L;
                        }
                        ExoPlayer exoPlayerImpl = (ExoPlayer) monitor.player;
                        DecoderCounters counters = exoPlayerImpl.getVideoDecoderCounters();
                        if (counters != null) {
                            // Takes the counters' lock so that pending updates are visible.
                            synchronized (counters) {
                            }
                        }
                        int channelHash = mediaItem.hashCode();
                        boolean ready;
                        // ready needs play-when-ready, isEnabled true and no playback suppression.
                        if (((ExoPlayer) monitor.player).getPlayWhenReady() && (Boolean) monitor.isEnabled.invoke()) {
                            ExoPlayer player = (ExoPlayer) monitor.player;
                            ready = player.getPlaybackSuppressionReason() == 0;
                        } else {
                            ready = false;
                        }
                        // Playback states follow the Player constants: 1 idle, 2 buffering, 3
                        // ready, 4 ended.
                        boolean buffering = ((ExoPlayer) monitor.player).getPlaybackState() == 2;
                        ExoPlayer player2 = (ExoPlayer) monitor.player;
                        // State 1 counts as an error, as does a player error.
                        boolean playerError = player2.getPlayerError() != null || ((ExoPlayer) monitor.player).getPlaybackState() == 1;
                        boolean ended = ((ExoPlayer) monitor.player).getPlaybackState() == 4;
                        ImmutableList trackGroups = ((ExoPlayer) monitor.player).getCurrentTracks().getGroups();
                        trackGroups.getClass();
                        boolean videoTrackSelected = false;
                        // True when any video group (type 2) has at least one selected track.
                        if (!trackGroups.isEmpty()) {
                            int size = trackGroups.size();
                            int i = 0;
                            search:
                            while (i < size) {
                                Object obj2 = trackGroups.get(i);
                                i++;
                                Tracks.Group trackGroup = (Tracks.Group) obj2;
                                if (trackGroup.getType() == 2) {
                                    boolean[] selected = {trackGroup.isSelected()};
                                    for (boolean b2 : selected) {
                                        if (b2) {
                                            videoTrackSelected = true;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }

                        // When there are no decoder counters, the dropped-buffer count is 0.
                        int droppedFrames = counters != null ? counters.droppedBufferCount : 0;
                        long positionMs = ((ExoPlayer) monitor.player).getCurrentPosition();
                        boolean playing = ((ExoPlayer) monitor.player).getPlaybackState() == 3;
                        long lastPositionMs = monitor.lastPositionMs;
                        // -9223372036854775807 marks that no position is remembered and is passed
                        // on as null.
                        Long lastPosition = lastPositionMs;
                        if (lastPositionMs == -9223372036854775807L) {
                            lastPosition = null;
                        }

                        PlaybackSnapshot currentMetrics = new PlaybackSnapshot(channelHash, ready, buffering, playerError, ended, videoTrackSelected, droppedFrames, positionMs, playing, lastPosition);
                        long currentTimeMillis = SystemClock.elapsedRealtime();
                        RequestMetrics requestMetrics = monitor.metrics;
                        requestMetrics.getClass();

                        // The previous tick's snapshot is swapped out here, so each tick compares
                        // against the one before it.
                        PlaybackSnapshot previousMetrics = requestMetrics.source;
                        requestMetrics.source = currentMetrics;
                        String reason = null;

                        // Stall timing runs only when two consecutive ticks are on the same item
                        // and both are ready. Otherwise every timer restarts in the else branch.
                        if (previousMetrics != null && previousMetrics.channelHash == channelHash && ready && previousMetrics.ready) {
                            long previousPositionMs = previousMetrics.positionMs;
                            // requestStart holds the last time the position moved.
                            if (positionMs != previousPositionMs) {
                                requestMetrics.requestStart = currentTimeMillis;
                            }
                            boolean progressed;
                            // With a remembered position, progress means it differs from the
                            // previous snapshot's. Without one, a rise in dropped buffers counts
                            // as progress.
                            if (lastPosition != null) {
                                progressed = !lastPosition.equals(previousMetrics.lastPositionMs);
                            } else {
                                progressed = droppedFrames > previousMetrics.droppedFrames;
                            }
                            // requestEnd holds the last tick that showed progress or a change in
                            // video selection.
                            if (progressed || videoTrackSelected != previousMetrics.videoTrackSelected) {
                                requestMetrics.requestEnd = currentTimeMillis;
                            }
                            // fromCache latches: once set here it stays true until the else branch
                            // recomputes it, and it shortens the stall limits below.
                            if (playing && (progressed || (!videoTrackSelected && positionMs != previousPositionMs))) {
                                requestMetrics.fromCache = true;
                            }
                            // responseStart holds the last tick that was not buffering, in error
                            // or ended.
                            if (!buffering && !playerError && !ended) {
                                requestMetrics.responseStart = currentTimeMillis;
                            }
                            // The checks run in order and the first match wins. Example: buffering
                            // that has lasted 12 s since responseStart gives "buffering stalled"
                            // when fromCache is true, but needs 20 s when it is false.
                            if ((playerError || ended) && currentTimeMillis - requestMetrics.responseStart >= 3000L) {
                                reason = "stream stopped";
                            } else if (buffering && currentTimeMillis - requestMetrics.responseStart >= (requestMetrics.fromCache ? 12000L : 20000L)) {
                                reason = "buffering stalled";
                            } else if (!buffering && videoTrackSelected && currentTimeMillis - requestMetrics.requestEnd >= (requestMetrics.fromCache ? 8000L : 20000L)) {
                                reason = "video stalled";
                            } else if (!buffering && currentTimeMillis - requestMetrics.requestStart >= (requestMetrics.fromCache ? 8000L : 20000L)) {
                                reason = "playback stalled";
                            }
                            // bytesTransferred holds the last tick that looked unhealthy. After 30
                            // s of continuously healthy play, the reset count in statusCode
                            // returns to 0.
                            if (playing && !buffering && !playerError && !ended
                                    && currentTimeMillis - requestMetrics.requestStart < 4000L
                                    && (!videoTrackSelected || currentTimeMillis - requestMetrics.requestEnd < 4000L)) {
                                if (currentTimeMillis - requestMetrics.bytesTransferred >= 30000L) {
                                    requestMetrics.statusCode = 0;
                                }
                            } else {
                                requestMetrics.bytesTransferred = currentTimeMillis;
                            }
                            // A reason acts only once the backoff deadline in responseEnd has
                            // passed. Otherwise it is dropped for this tick.
                            if (reason != null && currentTimeMillis >= requestMetrics.responseEnd) {
                                int resets = requestMetrics.statusCode;
                                // The backoff is 5 s, doubled for each earlier reset, with the
                                // shift capped at 4 and the result capped at 60 s. Resets 0 to 4
                                // give 5, 10, 20, 40 and 60 s (80 s is capped to 60).
                                long backoff = 5000L << (resets <= 4 ? resets : 4);
                                requestMetrics.responseEnd = (backoff > 60000L ? 60000L : backoff) + currentTimeMillis;
                                requestMetrics.statusCode = resets + 1;
                                // Every timer restarts so the reconnected stream gets a full grace
                                // period.
                                requestMetrics.requestStart = currentTimeMillis;
                                requestMetrics.requestEnd = currentTimeMillis;
                                requestMetrics.responseStart = currentTimeMillis;
                                requestMetrics.bytesTransferred = currentTimeMillis;
                            } else {
                                reason = null;
                            }
                        } else {
                            // On the first tick, an item change or a tick that is not ready, all
                            // timers reset, the reset count clears and no backoff applies.
                            // fromCache is seeded from whether playback already shows progress.
                            requestMetrics.requestStart = currentTimeMillis;
                            requestMetrics.requestEnd = currentTimeMillis;
                            requestMetrics.responseStart = currentTimeMillis;
                            requestMetrics.bytesTransferred = currentTimeMillis;
                            requestMetrics.statusCode = 0;
                            requestMetrics.responseEnd = currentTimeMillis;
                            requestMetrics.fromCache = ready && playing && (droppedFrames > 0 || (!videoTrackSelected && positionMs > 0L));
                        }

                        // A reconnect clears the remembered position, then stops, clears and
                        // re-adds the same MediaItem, prepares it and resumes play.
                        if (reason != null) {
                            Log.i("LiveRecovery", "Reconnecting current channel: " + reason);
                            monitor.lastPositionMs = -9223372036854775807L;
                            ((ExoPlayer) monitor.player).stop();
                            ((ExoPlayer) monitor.player).clearMediaItems();
                            ((ExoPlayer) monitor.player).setMediaItem(mediaItem);
                            ((ExoPlayer) monitor.player).prepare();
                            ((ExoPlayer) monitor.player).setPlayWhenReady(true);
                        }
                    } else {
                        // With no current item, all per-item state is dropped so the next item
                        // starts fresh.
                        monitor.lastChannelHash = null;
                        monitor.lastPositionMs = -9223372036854775807L;
                        monitor.metrics.source = null;
                    }
                    // The monitor reposts each second even when no item is present.
                    monitor.handler.postDelayed(this, 1000L);
                }
                break;
            }
            // Type 10 runs once and does not repost.
            case 10: {
                ((Refreshable) this.target).refresh();
                break;
            }
            case 11: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                // A MAC-address login is tried only in that mode and only while not already
                // connecting. The 10 s repost happens regardless.
                if (loginActivity.macLoginMode && !loginActivity.connecting) {
                    int flags = MainActivity.DEFAULT_FLAG;
                    String user = Localizer.getMacAddress(loginActivity);
                    loginActivity.accountRepository.login(user, (kotlin.jvm.functions.Function1) new LoginCallback(3, loginActivity));
                }
                loginActivity.timeoutHandler.postDelayed(this, 10000L);
                break;
            }
            case 12: {
                PlaybackProgressCheckpoint checkpoint = (PlaybackProgressCheckpoint) this.target;
                // secondarySource runs only when primarySource returns true. The 5 s repost always
                // happens.
                if (((Boolean) checkpoint.primarySource.invoke()).booleanValue()) {
                    checkpoint.secondarySource.invoke();
                }
                checkpoint.handler.postDelayed(this, 5000L);
                break;
            }
            case 15: {
                SeriesDetailsActivity s = (SeriesDetailsActivity) this.target;
                int ignored = SeriesDetailsActivity.ZERO_VALUE;
                // This runs once a second for as long as the handler keeps the runnable posted.
                s.updateContinueWatching();
                s.handler.postDelayed(this, 1000L);
                break;
            }
            // Any type not listed above, including 1 to 8, 13 and 14, lands here and casts target
            // to Toolbar.
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                // Toolbar asks its menu view, which asks its presenter, to show the overflow.
                toolbar.showOverflowMenu();
            }
        }
    }
}
