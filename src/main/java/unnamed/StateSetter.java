/*
 * Moves a PlaybackSession to a new state while holding the session's lock. A change to any state
 * other than 0, 1 or 8 records the interval, bytes and bitrate since the previous change. It then
 * resets the byte and duration counters and the percentile tracker.
 */
package unnamed;

import android.os.SystemClock;

public final class StateSetter {
    public final PlaybackSession target;

    public StateSetter(PlaybackSession target) {
        this.target = target;
    }

    public final void setState(int newState) {
        synchronized (this.target) {
            int current = this.target.state;
            // Once the session has left state 0, changes are ignored until it is ready.
            if (current != 0 && !this.target.ready) {
                return;
            }
            // Setting the same state twice is a no-op, so nothing is recorded twice.
            if (current == newState) {
                return;
            }

            this.target.state = newState;
            // States 0, 1 and 8 are stored, but they record nothing and leave the counters as they
            // are.
            if (newState == 1 || newState == 0 || newState == 8) {
                return;
            }

            this.target.bitrate = this.target.bitrateFor(newState);

            long now = SystemClock.elapsedRealtime();
            // Milliseconds since the last recorded change, narrowed to int.
            int delta = (int) (now - this.target.lastElapsed);
            // With no earlier events, the interval is reported as 0.
            if (this.target.eventCount <= 0) {
                delta = 0;
            }

            this.target.record(
                    delta,
                    this.target.accumulatedBytes,
                    this.target.bitrate
            );

            // The counters are reset only after record has used them, so each report covers
            // exactly one stretch between changes.
            this.target.lastElapsed = now;
            this.target.accumulatedBytes = 0L;
            this.target.lastBytes = 0L;
            this.target.lastDuration = 0L;

            // Clears the tracker's samples and bookkeeping, so percentiles restart from the new
            // state.
            PercentileTracker tracker = this.target.tracker;
            tracker.samples.clear();
            tracker.sortState = -1;
            tracker.sequence = 0;
            tracker.totalWeight = 0;
        }
    }
}
