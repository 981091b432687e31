/*
 * Implements two self-rescheduling UI loops for the player screen, chosen by mode. Mode 0
 * refreshes the next-episode button and reposts itself on controlsHandler, every 200 ms while a
 * next episode is pending and every 1000 ms otherwise. Any other mode drives held-key seeking on
 * uiHandler every 220 ms while seekKeyCode is non-zero. Its first usable tick enters scrubbing
 * mode by keeping the controller open and focusing the time bar. Each tick then sends a key press
 * to the time bar with a step that grows with hold time.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;

import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;

import java.util.List;

public final class PlayerTickTask implements Runnable {
    /**
     * 0 selects the next-episode refresh loop; any other value selects the held-key seek loop.
     */
    public final int mode;
    public final PlayerActivity this$0;

    public PlayerTickTask(PlayerActivity playerActivity, int i) {
        this.mode = i;
        this.this$0 = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        PlayerActivity playerActivity = this.this$0;
        switch (i) {
            case 0:
                List list = PlayerActivity.SPEED_OPTIONS;
                playerActivity.updateNextEpisodeButton();
                Handler handler = playerActivity.controlsHandler;
                long delay = playerActivity.nextEpisodePending ? 200L : 1000L;
                handler.postDelayed(this, delay);
                return;
            default:
                Handler seekHandler = playerActivity.uiHandler;
                // Zero means no seek key is held, and returning without reposting ends the loop.
                if (playerActivity.seekKeyCode != 0) {
                    // The longer the key is held, the larger each seek step becomes.
                    long uptimeMillis = SystemClock.uptimeMillis() - playerActivity.seekStartMillis;
                    long multiplier = 1;
                    // Thresholds are milliseconds since the key went down; for example, at 3000 ms
                    // the multiplier is 2.
                    if (uptimeMillis >= 8000) {
                        multiplier = 8;
                    } else if (uptimeMillis >= 5000) {
                        multiplier = 4;
                    } else if (uptimeMillis >= 2500) {
                        multiplier = 2;
                    }
                    // The step is in milliseconds: 10000 ms at first, 20000 ms from 2500 ms held,
                    // 40000 ms from 5000 ms, and 80000 ms from 8000 ms on.
                    long increment = 10000 * multiplier;
                    View view = playerActivity.playerView;
                    if (view == null) {
                        ResultUtils.throwUninitializedPropertyAccess("playerView");
                        throw null;
                    }
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view.findViewById(R.id.exo_progress);
                    // The labelled block lets the unseekable case skip the key press while the
                    // tick is still reposted below.
                    seek:
                    if (defaultTimeBar != null) {
                        if (!playerActivity.seekActive) {
                            ExoPlayer player = playerActivity.player;
                            // Scrubbing is not entered when there is no player, the item is not
                            // seekable or the duration is not positive, and later ticks try again.
                            if (player == null || !player.isCurrentMediaItemSeekable() || player.getDuration() <= 0) {
                                break seek;
                            }
                            // Enter scrubbing mode: keep the controller visible and focus the time bar.
                            playerActivity.seekActive = true;
                            // Cancels the pending hide of the seek feedback overlay and hides it
                            // right away (8 is View.GONE).
                            seekHandler.removeCallbacks(playerActivity.hideSeekFeedbackTask);
                            View findViewById = playerActivity.findViewById(R.id.vod_seek_feedback);
                            findViewById.animate().cancel();
                            findViewById.setVisibility(8);
                            PlayerView view2 = playerActivity.playerView;
                            if (view2 == null) {
                                ResultUtils.throwUninitializedPropertyAccess("playerView");
                                throw null;
                            }
                            // The current timeout is saved before it is overwritten with 0, which
                            // keeps PlayerView's controller from hiding on its own.
                            playerActivity.savedControllerTimeoutMs = view2.getControllerShowTimeoutMs();
                            PlayerView view3 = playerActivity.playerView;
                            if (view3 == null) {
                                ResultUtils.throwUninitializedPropertyAccess("playerView");
                                throw null;
                            } else {
                                view3.setControllerShowTimeoutMs(0);
                                PlayerView view4 = playerActivity.playerView;
                                if (view4 != null) {
                                    view4.showController();
                                    defaultTimeBar.requestFocus();
                                    // Seeds the time bar with the player's duration and position,
                                    // so key steps start from the current playback point.
                                    defaultTimeBar.setDuration(player.getDuration());
                                    defaultTimeBar.setPosition(player.getCurrentPosition());
                                } else {
                                    ResultUtils.throwUninitializedPropertyAccess("playerView");
                                    throw null;
                                }
                            }
                        }
                        defaultTimeBar.setKeyTimeIncrement(increment);
                        int keyCode = playerActivity.seekKeyCode;
                        // A key event with action 0 (ACTION_DOWN) for the held key makes the time
                        // bar move by the increment just set.
                        defaultTimeBar.onKeyDown(keyCode, new KeyEvent(0, keyCode));
                    }
                    // Reposted even when scrubbing could not start, so it retries for as long as
                    // the key stays held.
                    seekHandler.postDelayed(this, 220L);
                    return;
                }
                return;
        }
    }
}
