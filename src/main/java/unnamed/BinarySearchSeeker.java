/*
 * Finds the input position for a target time by bisecting between a floor and a ceiling position,
 * asking a TimestampSearcher about the data at each guess. prepareSearch sets up the pending
 * operation, and search is then called repeatedly; it skips forward and loops, or returns 1 with a
 * seek position in the holder, or returns 0 when no seek is needed.
 */
package unnamed;

public final class BinarySearchSeeker {
    /**
     * Null between searches; search fails checkNotNull unless prepareSearch has set it.
     */
    public SeekOperation pending;
    public final TimestampSearcher reader;
    public final int searchThreshold;
    public final SeekRange seekContext;

    public BinarySearchSeeker(TimeMapping timeMapping, TimestampSearcher reader, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int searchThreshold) {
        this.reader = reader;
        this.searchThreshold = searchThreshold;
        this.seekContext = new SeekRange(timeMapping, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Example: bytes 01 02 03 04 give 0x01020304 = 16909060; masking with 255 keeps a negative
     * byte from sign-extending.
     */
    public static int readBigEndianInt(int offset, byte[] bytes) {
        return (bytes[offset] & 255) << 24 | (bytes[offset + 1] & 255) << 16 | (bytes[offset + 2] & 255) << 8 | (bytes[offset + 3] & 255);
    }

    /**
     * Returns 0 when the input is already at position; otherwise stores it in the holder and
     * returns 1 so the caller seeks.
     */
    public static int seekIfNotAt(ExtractorInput input, long position, PositionHolder positionHolder) {
        if (position == input.getPosition()) {
            return 0;
        }
        positionHolder.position = position;
        return 1;
    }

    public final int search(ExtractorInput input, PositionHolder seekPositionHolder) {
        int type;
        while (true) {
            SeekOperation operation = this.pending;
            AccountEditorBinder.checkNotNull(operation);
            long floorPosition = operation.floorPosition;
            long ceilingPosition = operation.ceilingPosition;
            long nextPosition = operation.nextSearchPosition;
            // For example, floor 5000, ceiling 90000 and threshold 100000 leave a gap of 85000, so
            // the search ends on the floor.
            if (ceilingPosition - floorPosition <= this.searchThreshold) {
                this.pending = null;
                this.reader.onSearchFinished();
                return seekIfNotAt(input, floorPosition, seekPositionHolder);
            }
            // Only skip forward within a small window; otherwise ask for a real seek.
            long skipLength = nextPosition - input.getPosition();
            if (skipLength < 0 || skipLength > 262144) {
                return seekIfNotAt(input, nextPosition, seekPositionHolder);
            }
            input.skip((int) skipLength);
            input.resetPeekPosition();
            SearchOutcome outcome = this.reader.searchForTimestamp(input, operation.targetTime);
            type = outcome.type;
            long resultTime = outcome.time;
            long resultPosition = outcome.position;
            // -3 means the searcher gives up; finish and seek to the position that was about to be
            // searched.
            if (type == -3) {
                this.pending = null;
                this.reader.onSearchFinished();
                return seekIfNotAt(input, nextPosition, seekPositionHolder);
            } else if (type != -2) {
                if (type != -1) {
                    // 0 means the result position is final; skip to it if it is within the window,
                    // then finish.
                    if (type == 0) {
                        long remaining = resultPosition - input.getPosition();
                        if (remaining >= 0 && remaining <= 262144) {
                            input.skip((int) remaining);
                        }
                        this.pending = null;
                        this.reader.onSearchFinished();
                        return seekIfNotAt(input, resultPosition, seekPositionHolder);
                    }
                    // Any other type returns 0 with no seek and leaves the operation pending.
                    Logger2.error("Invalid case");
                    return 0;
                }
                // -1 moves the ceiling down to the result, and the next guess is recomputed inside
                // the narrower range.
                operation.ceilingTime = resultTime;
                operation.ceilingPosition = resultPosition;
                operation.nextSearchPosition = SeekOperation.calculateNextSearchPosition(operation.targetTime, operation.floorTime, resultTime, operation.floorPosition, resultPosition, operation.stepSize);
            } else {
                // -2 raises the floor to the result instead; both cases loop with the new guess.
                operation.floorTime = resultTime;
                operation.floorPosition = resultPosition;
                operation.nextSearchPosition = SeekOperation.calculateNextSearchPosition(operation.targetTime, resultTime, operation.ceilingTime, resultPosition, operation.ceilingPosition, operation.stepSize);
            }
        }
    }

    /**
     * A pending operation for the same time is kept, so repeated calls resume it; a new time
     * restarts from the full range in seekContext, with the first guess taken from the time
     * mapping.
     */
    public final void prepareSearch(long time) {
        SeekOperation operation = this.pending;
        if (operation == null || operation.seekTime != time) {
            SeekRange range = this.seekContext;
            this.pending = new SeekOperation(time, range.timeMapping.timeToPosition(time), range.floorTime, range.ceilingTime, range.floorPosition, range.ceilingPosition);
        }
    }
}
