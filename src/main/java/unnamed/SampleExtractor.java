/*
 * Extracts an entire input as one sample on a single track. init declares the track with a MIME
 * type derived from the label and an unseekable map, then moves state to 1. read appends data in
 * chunks of up to 1024 bytes until the input ends, then writes one sample's metadata covering
 * every byte read and moves state to 2, after which read returns -1. Any other state, including 0
 * before init, throws.
 */
package unnamed;

import java.util.List;

public final class SampleExtractor implements Extractor {
    public int bytesRead;
    public final String label;
    public final int magic;
    public final int size;
    public ExtractorOutput output;
    public int state;
    public TrackOutput trackOutput;
    public SampleExtractor(final int magic, final int size, final String label) {
        this.magic = magic;
        this.size = size;
        this.label = label;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final List getSniffFailureDetails() {
        final ItemList emptyIterator = ImmutableList.j;
        // No sniff failure details are ever reported.
        return EmptyItemList.EMPTY_ITEMS;
    }

    @Override
    public final void init(final ExtractorOutput output) {
        this.output = output;
        final TrackOutput track = this.trackOutput = output.track(1024, 4);
        final FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = MimeUtil.fromLabel(this.label);
        track.format(new Database(formatBuilder));
        this.output.endTracks();
        this.output.seekMap(new UnseekableSeekMap());
        this.state = 1;
    }

    @Override
    public final boolean sniff(final ExtractorInput extractorInput) {
        final int size = this.size;
        final int magic = this.magic;
        // Both magic and size must be set; -1 in either one fails the argument check before
        // anything is read.
        AccountEditorBinder.checkArgument(magic != -1 && size != -1);
        final ParsableByteArray parsableByteArray = new ParsableByteArray(size);
        ((DefaultExtractorInput)extractorInput).k(parsableByteArray.data, 0, size, false);
        // sniff succeeds only when the value taken from the size-byte buffer equals magic.
        return parsableByteArray.z() == magic;
    }

    @Override
    public final int read(final ExtractorInput extractorInput, final PositionHolder positionHolder) {
        switch (this.state) {
            default: {
                ThrowHelper.throwIllegalState();
                return 0;
            }
            case 2: {
                return -1;
            }
            case 1: {
                final TrackOutput trackOutput = this.trackOutput;
                trackOutput.getClass();
                final int readFromStream = trackOutput.sampleData(extractorInput, 1024, true);
                // At end of input the accumulated count becomes the sample size, with time 0 and
                // flags 1. bytesRead is then reset, and state 2 makes later reads return -1.
                if (readFromStream == -1) {
                    this.state = 2;
                    this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
                    this.bytesRead = 0;
                    return 0;
                }
                // Returning 0 asks the caller to call read again; for example, chunks of 1024,
                // 1024 and 300 bytes leave bytesRead at 2348 when the end is reached.
                this.bytesRead += readFromStream;
                return 0;
            }
        }
    }

    @Override
    public final void seek(final long n, final long n2) {
        // A seek to position 0, or any seek while still reading, restarts with a zero count. A
        // non-zero seek after completion leaves state 2.
        if (n == 0L || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }
}
