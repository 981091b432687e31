/*
 * Seek map wrapper that keeps the wrapped map's behavior but reports the duration held by the
 * owning extractor.
 */
package unnamed;

public final class LayoutLengthAdapter extends SeekMapWrapper {
    public final ContainerExtractor owner;

    public LayoutLengthAdapter(ContainerExtractor extractor, SeekMap seekMap) {
        super(seekMap);
        this.owner = extractor;
    }

    @Override // unnamed.SeekMapWrapper, unnamed.SeekMap
    public final long getDurationUs() {
        // Read on every call, so a later change to durationUs shows here.
        return this.owner.durationUs;
    }
}
