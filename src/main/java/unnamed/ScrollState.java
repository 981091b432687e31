package unnamed;

/**
 * Timing and target velocity of an edge auto-scroll (the state the support library's
 * AutoScrollHelper keeps in its private ClampedScroller): startTime when scrolling started,
 * lastTime when a stop was requested (-1 while running), totalTime the time of the last scroll
 * step, smoothed the ramp value at the stop, elapsed the ramp-down length, rampMs the ramp-up
 * length, maxElapsedMs the cap of the ramp-down, deltaX/deltaY the target velocity.
 */
public final class ScrollState {
    public long startTime;
    public long lastTime;
    public long totalTime;
    public float smoothed;
    public float deltaX;
    public float deltaY;
    public int elapsed;
    public int rampMs;
    public int maxElapsedMs;

    /**
     * The ramp value at time t: 0 before the start, rising to 0.5 over rampMs while running, and
     * after a stop moving from 1 - smoothed by smoothed over elapsed ms.
     */
    public float computeSmoothed(long t) {
        if (t < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || t < lastTime) {
            return 0.5f * Math.max(0.0f, Math.min((t - startTime) / (float) rampMs, 1.0f));
        }
        return (1.0f - smoothed) + smoothed * Math.max(0.0f, Math.min((t - lastTime) / (float) elapsed, 1.0f));
    }
}
