/*
 * Seek map that takes seek points from a delegate and shifts both byte positions by the stream
 * offset, leaving both times unchanged.
 */
package unnamed;

public final class OffsetSeekMap extends DelegatingSeekMap {
    public final StreamOffset offsetSource;
    public final SeekMap delegate;

    public OffsetSeekMap(StreamOffset offsetSource, SeekMap seekMap, SeekMap delegate) {
        super(seekMap);
        this.offsetSource = offsetSource;
        this.delegate = delegate;
    }

    // Shifts both seek points by the stream offset.
    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        SeekPointPair seekPoints = this.delegate.getSeekPoints(timeUs);
        long firstTimeUs = seekPoints.first.timeUs;
        SeekTarget second = seekPoints.second;
        // The offset is read on every call, so later changes apply to later lookups; for example,
        // position 1000 with offset 200 becomes 1200.
        long offset = this.offsetSource.offset;
        return new SeekPointPair(new SeekTarget(firstTimeUs, seekPoints.first.position + offset), new SeekTarget(second.timeUs, offset + second.position));
    }
}
