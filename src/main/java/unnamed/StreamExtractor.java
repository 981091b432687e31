/*
 * Recognises and reads a stream of frames that begin with sync word 0xAC40 or 0xAC41. sniff skips
 * any leading ID3 tags, then slides forward one byte at a time, up to 8192 bytes, until it finds
 * four sync words in a row, stepping over each frame by the size in its header. read copies up to
 * 16 KiB per call into a reused buffer and passes it to timestampAdjuster.d. seek clears the
 * initialized flag, so the next read sets n to 0 again. The seek map is unseekable.
 */
package unnamed;

import java.util.List;

public final class StreamExtractor implements Extractor {
    public final g1 timestampAdjuster;
    public final ParsableByteArray buffer;
    public boolean initialized;

    public StreamExtractor() {
        this.timestampAdjuster = new g1(0, 1, null);
        // This 16 KiB array matches the read size used in read() and is reused on every call.
        this.buffer = new ParsableByteArray(0x4000);
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        ParsableByteArray scratch = new ParsableByteArray(10);
        int fileLength = 0;
        // Skips leading ID3 tags.
        for (; ; ) {
            defaultExtractorInput.k(scratch.a, 0, 10, false);
            scratch.F(0);
            if (scratch.w() != 0x494433) {
                break;
            }
            // After the 3-byte tag id, 3 more bytes are skipped. The value from s() is then added
            // to fileLength together with the 10-byte header, and that many bytes are passed over.
            scratch.G(3);
            int tagSize = scratch.s();
            fileLength += 10 + tagSize;
            defaultExtractorInput.d(tagSize, false);
        }
        // n is cleared and d is called with the total tag length. The same pair is used below to
        // move the scan start one byte further after each mismatch.
        defaultExtractorInput.n = 0;
        defaultExtractorInput.d(fileLength, false);
        int validFrames = 0;
        // This keeps the start just past the tags, so fileLength minus it is how far the scan has
        // slid.
        int estimatedFileSize = fileLength;
        for (; ; ) {
            defaultExtractorInput.k(scratch.a, 0, 7, false);
            scratch.F(0);
            int syncBytes = scratch.z();
            // On a mismatch the frame count restarts and the start moves one byte. Example: if the
            // tags total 20 bytes, sniffing gives up when fileLength reaches 8212.
            if (syncBytes != 0xAC40 && syncBytes != 0xAC41) {
                validFrames = 0;
                defaultExtractorInput.n = 0;
                fileLength++;
                if (fileLength - estimatedFileSize >= 8192) {
                    return false;
                }
                defaultExtractorInput.d(fileLength, false);
                continue;
            }
            ++validFrames;
            // The fourth sync word in a row is accepted without reading its size.
            if (validFrames >= 4) {
                return true;
            }
            byte[] headerData = scratch.a;
            int fullHeaderSize;
            if (headerData.length < 7) {
                fullHeaderSize = -1;
            } else {
                // Bytes 2-3 give the size. 0xFFFF means the size is in bytes 4-6 and the header is
                // 7 bytes instead of 4, and 0xAC41 adds 2 more. Example: 0xAC41 with bytes 2-3 =
                // 0x0100 gives 4 + 2 + 256 = 262.
                int frameHeaderSize = ((headerData[2] & 0xFF) << 8) | (headerData[3] & 0xFF);
                if (frameHeaderSize == 0xFFFF) {
                    frameHeaderSize = ((headerData[4] & 0xFF) << 16) | ((headerData[5] & 0xFF) << 8) | (headerData[6] & 0xFF);
                    fullHeaderSize = 7;
                } else {
                    fullHeaderSize = 4;
                }
                if (syncBytes == 0xAC41) {
                    fullHeaderSize += 2;
                }
                fullHeaderSize += frameHeaderSize;
            }
            if (fullHeaderSize == -1) {
                return false;
            }
            // Seven bytes were already peeked, so only the rest is skipped to reach the next sync
            // word.
            defaultExtractorInput.d(fullHeaderSize - 7, false);
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.timestampAdjuster.g(extractorOutput, new TrackOutputBuilder(0, 1));
        extractorOutput.d();
        extractorOutput.q(new UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws StatusException, cw, UnsupportedContentException, EndOfStreamException, s82, DataSourceIoException {
        ParsableByteArray data = this.buffer;
        // This returns -1 at the end of input and otherwise 0 once the bytes have been handed on,
        // so seekPosition is never set.
        int bytesRead = input.read(data.a, 0, 0x4000);
        if (bytesRead == -1)
            return -1;
        data.F(0);
        data.E(bytesRead);
        boolean hasInitialized = this.initialized;
        g1 timestampAdjuster = this.timestampAdjuster;
        // The first read after construction or a seek sets n to 0 on the reader before passing
        // data.
        if (!hasInitialized) {
            timestampAdjuster.n = 0;
            this.initialized = true;
        }
        timestampAdjuster.d(data);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing initialized makes the next read repeat the first-read setup.
        this.initialized = false;
        this.timestampAdjuster.a();
    }

    @Override
    public final List getSniffFailureDetails() {
        Object unused = ItemList.j;
        return Defaults.m;
    }
}
