/*
 * Walks a list of timed chunks one at a time and reports each chunk's start and end time shifted
 * by a fixed offset. Call next before the first read.
 */
package unnamed;

import java.util.List;

public final class SegmentCursor implements TimelineCursor {
    /**
     * Starts at -1, so no chunk is current until next moves to index 0.
     */
    public long index = -1;
    public final long lastIndex;
    public final long startOffset;
    public final List segments;

    public SegmentCursor(long startOffset, List segments) {
        this.lastIndex = segments.size() - 1;
        this.startOffset = startOffset;
        this.segments = segments;
    }

    @Override
    public final long getEndTimeUs() {
        long current = this.index;
        if (current < 0 || current > this.lastIndex) {
            ThrowHelper.throwNoSuchElement();
            return 0L;
        }
        TimedChunk chunk = (TimedChunk) this.segments.get((int) current);
        // End is startPosition plus startTimeUs plus the offset; for example, offset 1000, start
        // 500 and position 200 give 1700.
        return (chunk.startPosition + chunk.startTimeUs) + this.startOffset;
    }

    @Override
    public final long getStartTimeUs() {
        long current = this.index;
        if (current < 0 || current > this.lastIndex) {
            ThrowHelper.throwNoSuchElement();
            return 0L;
        }
        return ((TimedChunk) this.segments.get((int) current)).startTimeUs + this.startOffset;
    }

    @Override
    public final boolean next() {
        long next = this.index + 1;
        this.index = next;
        // For an empty list lastIndex is -1, so the first call already returns false.
        return next <= this.lastIndex;
    }
}
