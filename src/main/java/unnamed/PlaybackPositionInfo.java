/*
 * Immutable value that pairs a position (timeline, window index, period id, and position and
 * content position in ms) with a second such set held in the other* fields. equals and hashCode
 * both use all ten fields, so equal instances hash alike and can serve as map keys.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import com.google.common.base.Objects;

import java.util.Arrays;

public final class PlaybackPositionInfo {
    public final long contentPositionMs;
    public final Timeline otherTimeline;
    public final int otherWindowIndex;
    public final MediaPeriodId otherPeriodId;
    public final long otherPositionMs;
    public final long otherContentPositionMs;
    public final long positionMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaPeriodId periodId;

    /**
     * Parameter order differs from field order: positionMs comes first, and otherPositionMs and
     * otherContentPositionMs come last; callers must follow this order.
     */
    public PlaybackPositionInfo(
            long positionMs,
            Timeline timeline,
            int windowIndex,
            MediaPeriodId periodId,
            long contentPositionMs,
            Timeline otherTimeline,
            int otherWindowIndex,
            MediaPeriodId otherPeriodId,
            long otherPositionMs,
            long otherContentPositionMs) {
        this.positionMs = positionMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.contentPositionMs = contentPositionMs;
        this.otherTimeline = otherTimeline;
        this.otherWindowIndex = otherWindowIndex;
        this.otherPeriodId = otherPeriodId;
        this.otherPositionMs = otherPositionMs;
        this.otherContentPositionMs = otherContentPositionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof.
        if (obj == null || PlaybackPositionInfo.class != obj.getClass()) {
            return false;
        }

        PlaybackPositionInfo that = (PlaybackPositionInfo) obj;
        // Primitive fields are compared first with ==; object fields use Objects.equal, which
        // treats two nulls as equal.
        return positionMs == that.positionMs
                && windowIndex == that.windowIndex
                && contentPositionMs == that.contentPositionMs
                && otherWindowIndex == that.otherWindowIndex
                && otherPositionMs == that.otherPositionMs
                && otherContentPositionMs == that.otherContentPositionMs
                && Objects.equal(timeline, that.timeline)
                && Objects.equal(periodId, that.periodId)
                && Objects.equal(otherTimeline, that.otherTimeline)
                && Objects.equal(otherPeriodId, that.otherPeriodId);
    }

    @Override
    public final int hashCode() {
        // Primitive values are boxed into the array; Arrays.hashCode counts a null element as 0.
        return Arrays.hashCode(new Object[]{positionMs, timeline, windowIndex, periodId, contentPositionMs, otherTimeline, otherWindowIndex, otherPeriodId, otherPositionMs, otherContentPositionMs});
    }
}
