package unnamed;

import android.net.TrafficStats;

import com.lanrivik.yorch.TvPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The live player's header loops, posted on its handler (onDestroy drops them): kind 0 shows the
 * clock and comes back at the next minute, kind 1 shows the download rate over the last 2 s.
 */
public final class TvPlayerRunnable implements Runnable {
    private final TvPlayerActivity activity;
    private final int kind;

    public TvPlayerRunnable(TvPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            long now = System.currentTimeMillis();
            if (activity.tvFullClock != null) {
                activity.tvFullClock.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(now)));
            }
            activity.handler.postDelayed(this, 60000L - now % 60000L);
            return;
        }
        long bytes = TrafficStats.getTotalRxBytes();
        long now = System.currentTimeMillis();
        long elapsed = now - activity.speedStartTime;
        if (activity.tvFullSpeed != null && bytes >= 0 && activity.rxBytesAtStart >= 0 && elapsed > 0) {
            // bits per millisecond / 1000 = megabits per second
            double mbps = (bytes - activity.rxBytesAtStart) * 8.0 / elapsed / 1000.0;
            activity.tvFullSpeed.setText(String.format(Locale.US, "%.1f Mbps", mbps));
        }
        activity.rxBytesAtStart = bytes;
        activity.speedStartTime = now;
        activity.handler.postDelayed(this, 2000L);
    }
}
