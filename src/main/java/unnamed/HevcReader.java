/*
 * Splits an H.265/HEVC byte stream into samples for one video track while extracting its decoder
 * setup and SEI payloads. Each chunk passed to consume is first appended whole to the TrackOutput,
 * then scanned for start codes. Bytes between start codes go through feedData into the NAL buffers
 * and the first-slice check, and each start code closes the previous NAL and opens the next by its
 * type. The VPS, SPS and PPS buffers fill only until the format is written, while both SEI buffers
 * feed the caption cache held by the CueTimeline owner. initTrack must run before consume or
 * endOfSegment, and reset returns the scanning state to its start.
 */
package unnamed;

import java.util.Collections;

public final class HevcReader implements ElementaryReader {
    public final CueTimeline owner;
    /**
     * Partial start-code match state handed to findNalStart on every scan, so it persists from one
     * consume call to the next; reset clears it.
     */
    public final boolean[] startCodeState;
    public final NalBuffer vpsBuffer;
    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer prefixSeiBuffer;
    public final NalBuffer suffixSeiBuffer;
    public SampleReader sampleReader;
    public String language;
    public TrackOutput output;
    /**
     * Timestamp given to the next samples and SEI payloads; it starts at, and reset restores, a
     * sentinel one above Long.MIN_VALUE.
     */
    public long timeUs;
    /**
     * Becomes true once the format built from VPS, SPS and PPS has been sent; from then on those
     * three buffers stop collecting.
     */
    public boolean formatWritten;
    /**
     * Running count of every byte appended to the output; the stream offset of each start code is
     * derived from it.
     */
    public long bytesSeen;
    public final ParsableByteArray scratch;

    public HevcReader(CueTimeline cueTimeline) {
        this.owner = cueTimeline;
        this.startCodeState = new boolean[3];
        // Each buffer collects only NAL units of the type it is built with: in HEVC, 32, 33 and 34
        // are VPS, SPS and PPS, and 39 and 40 are prefix and suffix SEI.
        this.vpsBuffer = new NalBuffer(32);
        this.spsBuffer = new NalBuffer(33);
        this.ppsBuffer = new NalBuffer(34);
        this.prefixSeiBuffer = new NalBuffer(39);
        this.suffixSeiBuffer = new NalBuffer(40);
        this.timeUs = -9223372036854775807L;
        this.scratch = new ParsableByteArray();
    }

    @Override
    public final void initTrack(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        // ensureId runs before language and trackId are read; the same track output backs the
        // SampleReader, and captions are set up on the same extractor output.
        trackIdGenerator.generateNewId();
        trackIdGenerator.ensureId();
        this.language = trackIdGenerator.language;
        trackIdGenerator.ensureId();
        TrackOutput track = extractorOutput.track(trackIdGenerator.trackId, 2);
        this.output = track;
        this.sampleReader = new SampleReader(track);
        this.owner.populateCaptions(extractorOutput, trackIdGenerator);
    }

    @Override
    public final void setTimeUs(int i, long j) {
        // The first argument is not used; only the timestamp is kept.
        this.timeUs = j;
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray) {
        // Fails when initTrack has not yet set the output.
        AccountEditorBinder.requireInitialized(this.output);
        int i = Constants.sdkVersion;
        while (parsableByteArray.bytesLeft() > 0) {
            int position = parsableByteArray.position;
            int limit = parsableByteArray.limit;
            byte[] data = parsableByteArray.data;
            // The whole remaining chunk is counted and appended before scanning, so every sample
            // boundary found below lies in bytes the output already holds.
            this.bytesSeen += (long) parsableByteArray.bytesLeft();
            this.output.appendBytes(parsableByteArray.bytesLeft(), parsableByteArray);
            int next;
            for (; position < limit; position = next) {
                int findNalStart = FavoritesStore.findNalStart(data, position, limit, this.startCodeState);
                if (findNalStart == limit) {
                    feedData(data, position, limit);
                    return;
                }
                next = findNalStart + 3;
                // NAL unit type from the header byte that follows the start code
                int n = (data[next] & 126) >> 1;
                int i2 = findNalStart - position;
                // Bytes of the ending NAL before this start code go to the buffers; i2 is negative
                // when the reported start code begins before position, and then -i2 is passed to
                // endNal as bytesAlreadyPassed.
                if (i2 > 0) {
                    feedData(data, position, findNalStart);
                }
                int i3 = limit - findNalStart;
                // Stream offset of this start code: with bytesSeen at 150 after a 50-byte chunk
                // indexed 0 to 50 and the start code at index 20, i3 is 30 and j is 120.
                long j = this.bytesSeen - ((long) i3);
                int bytesAlreadyPassed = i2 < 0 ? -i2 : 0;
                long j2 = this.timeUs;
                RouteSelector routeSelector = (RouteSelector) this.owner.cache;
                SampleReader sampleReader = this.sampleReader;
                boolean z3 = this.formatWritten;
                // After parameter sets or SEI, a first slice only records the IRAP flag. Otherwise
                // a new picture or first slice closes the pending picture, if a format exists, by
                // passing its span from positionBytes to this start code plus the i3 bytes already
                // appended after it, and opens a new one here.
                if (sampleReader.sawSliceType && sampleReader.isFirstSlice) {
                    sampleReader.prevIsIrap = sampleReader.isIrap;
                    sampleReader.sawSliceType = false;
                } else if (sampleReader.hasPicture || sampleReader.isFirstSlice) {
                    if (z3 && sampleReader.pendingPicture) {
                        sampleReader.emitSample((int) (j - sampleReader.positionBytes) + i3);
                    }
                    sampleReader.prevKeyPosition = sampleReader.positionBytes;
                    sampleReader.prevKeyUs = sampleReader.presentationUs;
                    sampleReader.prevIsIrap = sampleReader.isIrap;
                    sampleReader.pendingPicture = true;
                }
                // While no format exists, the three setup buffers are closed first. Once all three
                // hold a complete NAL, their bytes are concatenated in VPS, SPS, PPS order as the
                // single initialization entry, and the SPS supplies size, color, aspect and
                // rotation.
                if (!this.formatWritten) {
                    this.vpsBuffer.endNal(bytesAlreadyPassed);
                    this.spsBuffer.endNal(bytesAlreadyPassed);
                    this.ppsBuffer.endNal(bytesAlreadyPassed);
                    if (this.vpsBuffer.complete && this.spsBuffer.complete && this.ppsBuffer.complete) {
                        String str = this.language;
                        int vpsLength = this.vpsBuffer.length;
                        byte[] bArr = new byte[this.spsBuffer.length + vpsLength + this.ppsBuffer.length];
                        System.arraycopy((byte[]) this.vpsBuffer.data, 0, bArr, 0, vpsLength);
                        System.arraycopy((byte[]) this.spsBuffer.data, 0, bArr, this.vpsBuffer.length, this.spsBuffer.length);
                        System.arraycopy((byte[]) this.ppsBuffer.data, 0, bArr, this.vpsBuffer.length + this.spsBuffer.length, this.ppsBuffer.length);
                        SpsInfo parseSps = FavoritesStore.parseSps((byte[]) this.spsBuffer.data, 3, this.spsBuffer.length, null);
                        ProfileInfo profile = parseSps.profile;
                        String str2 = null;
                        // The codec string stays null when the SPS yields no profile.
                        if (profile != null) {
                            str2 = CodecStrings.build(profile.profileSpace, profile.tierFlag, profile.profileIdc, profile.compatibilityFlags, profile.constraintBytes, profile.levelIdc);
                        }
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = str;
                        formatBuilder.sampleMime = MimeTypes.getMime("video/hevc");
                        formatBuilder.codecs = str2;
                        formatBuilder.width = parseSps.width;
                        formatBuilder.height = parseSps.height;
                        formatBuilder.colorInfo = new ColorInfo(parseSps.colorSpace, parseSps.colorRange, parseSps.colorTransfer, parseSps.cropLeft + 8, parseSps.cropTop + 8, null);
                        formatBuilder.pixelAspectRatio = parseSps.pixelAspectRatio;
                        formatBuilder.rotationDegrees = parseSps.rotationDegrees;
                        formatBuilder.initializationData = Collections.singletonList(bArr);
                        Database database = new Database(formatBuilder);
                        this.output.setFormat(database);
                        int cueMarkerCount = database.cueMarkerCount;
                        // A marker count of -1 leaves formatWritten false and returns out of
                        // consume before the rest of the chunk is scanned.
                        if (cueMarkerCount == -1) {
                            Diagnostics.invalidState();
                            return;
                        }
                        AccountEditorBinder.checkArgument(cueMarkerCount >= 0);
                        // The non-negative count is handed to the caption cache taken from owner.
                        routeSelector.queueSize = cueMarkerCount;
                        routeSelector.setChanged(cueMarkerCount);
                        this.formatWritten = true;
                    }
                }
                // Each SEI buffer that just completed is read through scratch, over the length
                // unescapedLength returns and past its first five bytes, then given to the cache
                // with j2, the timestamp captured before this NAL.
                if (this.prefixSeiBuffer.endNal(bytesAlreadyPassed)) {
                    NalBuffer nalBuffer = this.prefixSeiBuffer;
                    byte[] seiData = (byte[]) nalBuffer.data;
                    this.scratch.reset(FavoritesStore.unescapedLength(nalBuffer.length, seiData), (byte[]) nalBuffer.data);
                    this.scratch.skipBytes(5);
                    routeSelector.appendSample(j2, this.scratch);
                }
                if (this.suffixSeiBuffer.endNal(bytesAlreadyPassed)) {
                    NalBuffer nalBuffer2 = this.suffixSeiBuffer;
                    byte[] seiData = (byte[]) nalBuffer2.data;
                    this.scratch.reset(FavoritesStore.unescapedLength(nalBuffer2.length, seiData), (byte[]) nalBuffer2.data);
                    this.scratch.skipBytes(5);
                    routeSelector.appendSample(j2, this.scratch);
                }
                // The SampleReader now tracks the NAL starting here: offset restarts at zero for
                // the first-slice check in feedData, and positionBytes becomes this start code's
                // offset j.
                long presentationUs = this.timeUs;
                boolean formatReady = this.formatWritten;
                sampleReader.isFirstSlice = false;
                sampleReader.hasPicture = false;
                sampleReader.presentationUs = presentationUs;
                sampleReader.offset = 0;
                sampleReader.positionBytes = j;
                // Types 32 to 39 and 41 upward close a pending picture right here when no
                // parameter set or prefix SEI has been seen since it began; for n = 32 after
                // slices, the sample ends at this start code. Types below 32 and suffix SEI (40)
                // stay with the picture before them.
                if (!((n < 32 || n == 40) ? true : false) && sampleReader.pendingPicture && !sampleReader.sawSliceType) {
                    if (formatReady) {
                        sampleReader.emitSample(i3);
                    }
                    sampleReader.pendingPicture = false;
                }
                // Only the first VPS, SPS, PPS, access unit delimiter (35) or prefix SEI in a run
                // sets hasPicture; later ones find sawSliceType already true.
                if ((32 <= n && n <= 35) || n == 39) {
                    sampleReader.hasPicture = !sampleReader.sawSliceType;
                    sampleReader.sawSliceType = true;
                }
                // Types 16 to 21 are IRAP pictures. These and types 0 to 9 carry a first-slice
                // flag in the byte after the header, so feedData must look for it: n = 19 or n = 1
                // sets waitingStartCode, and n = 32 clears it.
                sampleReader.isIrap = 16 <= n && n <= 21;
                boolean z2 = true;
                if (!sampleReader.isIrap && n > 9) {
                    z2 = false;
                }
                sampleReader.waitingStartCode = z2;
                // Buffers are opened only after the endNal calls above, so the previous NAL is
                // closed before a new one of the same type starts.
                if (!this.formatWritten) {
                    this.vpsBuffer.onNalType(n);
                    this.spsBuffer.onNalType(n);
                    this.ppsBuffer.onNalType(n);
                }
                this.prefixSeiBuffer.onNalType(n);
                this.suffixSeiBuffer.onNalType(n);
            }
        }
    }

    public final void feedData(byte[] bArr, int i, int i2) {
        // The byte two past the NAL start carries the first-slice flag in its top bit, and offset
        // counts the bytes of this NAL seen in earlier calls. If a chunk ends after one header
        // byte, offset becomes 1 and the next call reads index i + 1.
        if (this.sampleReader.waitingStartCode) {
            int i3 = (i + 2) - this.sampleReader.offset;
            if (i3 < i2) {
                this.sampleReader.isFirstSlice = (bArr[i3] & 128) != 0;
                this.sampleReader.waitingStartCode = false;
            } else {
                this.sampleReader.offset += i2 - i;
            }
        }
        // The setup buffers stop receiving bytes once the format is written; the SEI buffers
        // always receive them.
        if (!this.formatWritten) {
            this.vpsBuffer.append(bArr, i, i2);
            this.spsBuffer.append(bArr, i, i2);
            this.ppsBuffer.append(bArr, i, i2);
        }
        this.prefixSeiBuffer.append(bArr, i, i2);
        this.suffixSeiBuffer.append(bArr, i, i2);
    }

    @Override
    public final void endOfSegment(boolean z) {
        AccountEditorBinder.requireInitialized(this.output);
        int i = Constants.sdkVersion;
        // When z is true, the caption cache is reset and the open picture is emitted with its span
        // from positionBytes to bytesSeen. emitSample(0) is then called with positionBytes moved
        // to bytesSeen, before pendingPicture is cleared.
        if (z) {
            ((RouteSelector) this.owner.cache).setChanged(0);
            SampleReader sampleReader = this.sampleReader;
            long j = this.bytesSeen;
            sampleReader.prevIsIrap = sampleReader.isIrap;
            sampleReader.emitSample((int) (j - sampleReader.positionBytes));
            sampleReader.prevKeyPosition = sampleReader.positionBytes;
            sampleReader.positionBytes = j;
            sampleReader.emitSample(0);
            sampleReader.pendingPicture = false;
        }
    }

    @Override
    public final void reset() {
        this.bytesSeen = 0;
        this.timeUs = -9223372036854775807L;
        FavoritesStore.fillFalse(this.startCodeState);
        this.vpsBuffer.clear();
        this.spsBuffer.clear();
        this.ppsBuffer.clear();
        this.prefixSeiBuffer.clear();
        this.suffixSeiBuffer.clear();
        ((RouteSelector) this.owner.cache).setChanged(0);
        // sampleReader is null until initTrack, so its flags are cleared only when it exists; its
        // positions are overwritten at the next start code.
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.waitingStartCode = false;
            sampleReader.isFirstSlice = false;
            sampleReader.hasPicture = false;
            sampleReader.pendingPicture = false;
            sampleReader.sawSliceType = false;
        }
    }
}
