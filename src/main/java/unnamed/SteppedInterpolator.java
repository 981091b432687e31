package unnamed;

import android.animation.TimeInterpolator;

public final class SteppedInterpolator implements TimeInterpolator {
    public int segmentCount;
    public int[] segmentSizes;
    public int totalDuration;

    // Maps the input to the index of the segment reached, plus the fraction already spent in that segment.
    @Override
    public final float getInterpolation(float f) {
        // Rounds to the nearest unit. With totalDuration 100 and sizes {30, 70}, input 0.5 gives
        // 50, so index 1 and a result of 0.5 + 0.2 = 0.7.
        int elapsed = (int) ((f * this.totalDuration) + 0.5f);
        int count = this.segmentCount;
        int[] sizes = this.segmentSizes;
        int index = 0;
        while (index < count && elapsed >= sizes[index]) {
            elapsed -= sizes[index];
            index++;
        }
        // Once every segment is passed, the index equals count and the result is exactly 1.
        return ((float) index / count) + (index < count ? (float) elapsed / this.totalDuration : 0.0f);
    }
}
