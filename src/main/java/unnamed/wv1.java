/*
 * Audio processor that runs input of encoding 2, handled as shorts, through a TimeStretcher
 * configured with the two rates c and d and an output sample rate. d accepts the input format and
 * fixes the output format, and flush creates or clears the stretcher when the processor is active.
 * f feeds input bytes in, e pads the input with silence and marks the end of input, and c drains
 * processed samples into a reusable direct buffer. b is the requested output rate, where -1 keeps
 * the input rate, and n and o count bytes consumed and produced.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class wv1 implements tb {

    public boolean i;
    public boolean p;
    public int b;
    public long n;
    public long o;
    public float c;
    public float d;
    public TimeStretcher j;
    public ByteBuffer k;
    public ByteBuffer m;
    public ShortBuffer l;
    public AudioConfig2 f;
    public AudioConfig2 e;
    public AudioConfig2 g;
    public AudioConfig2 h;

    @Override
    public final boolean a() {
        // Active when a format is set and either rate differs from 1 by at least 0.0001, or when
        // the output rate differs from the input rate. Example: rates 1.0 and 1.00005 at equal
        // sample rates leave the processor inactive.
        return f.sampleRate != -1 && (Math.abs(c - 1f) >= 0.0001f
                || Math.abs(d - 1f) >= 0.0001f
                || f.sampleRate != e.sampleRate);
    }

    @Override
    public final boolean b() {
        // Reports ended only after e has run and either no stretcher exists or it holds no output
        // frames.
        return p && (j == null || j.outputFrames * (j.channels * Short.BYTES) == 0);
    }

    @Override
    public final ByteBuffer c() {
        if (j != null) {
            int channels = j.channels;
            // Pending bytes are frames times channels times 2. Example: 100 stereo frames give 400
            // bytes.
            int sizeInBytes = j.outputFrames * channels * Short.BYTES;
            if (sizeInBytes > 0) {
                // The buffer is reallocated only when it is too small. Otherwise it is reused
                // after both of its views are cleared.
                if (k.capacity() < sizeInBytes) {
                    k = ByteBuffer.allocateDirect(sizeInBytes).order(ByteOrder.nativeOrder());
                    l = k.asShortBuffer();
                } else {
                    k.clear();
                    l.clear();
                }
                ShortBuffer shortBuffer = l;
                // Copies as many frames as fit, then shifts the leftover samples to the front of
                // outputBuffer so the next call continues where this one stopped.
                int maxSamples = Math.min(shortBuffer.remaining() / channels, j.outputFrames);
                short[] outBuffer = j.outputBuffer;
                int offset = maxSamples * channels;
                shortBuffer.put(outBuffer, 0, offset);
                j.outputFrames -= maxSamples;
                System.arraycopy(outBuffer, offset, outBuffer, 0, j.outputFrames * channels);
                o += sizeInBytes;
                k.limit(sizeInBytes);
                m = k;
            }
        }
        ByteBuffer output = m;
        // m is reset after being read, so the same output is never returned twice.
        m = tb.a;
        return output;
    }

    @Override
    public final AudioConfig2 d(AudioConfig2 inputAudioFormat) throws UnhandledFormatException {
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledFormatException(inputAudioFormat);
        }
        // A b of -1 keeps the input sample rate. Example: input at 44100 with b set to 48000 gives
        // an output format at 48000 with the same channel count.
        int outSampleRate = b == -1 ? inputAudioFormat.sampleRate : b;
        this.e = inputAudioFormat;
        f = new AudioConfig2(outSampleRate, inputAudioFormat.channelCount, 2);
        // Marks the format as changed, so the next active flush builds a new TimeStretcher instead
        // of clearing the existing one.
        i = true;
        return f;
    }

    @Override
    public final void e() {
        if (j != null) {
            TimeStretcher s = j;
            int inputSampleCount = s.inputFrames;
            float spd = s.speed;
            float pit = s.pitch;
            // Estimates how many output frames the buffered input should produce: the unskipped
            // frames times pitch over speed, plus skipped, carried and resampled frames, divided
            // by scale times pitch and then rounded. Example: 1000 frames with no skip, carry or
            // resampling, speed 2, pitch 1 and scale 1 give 500 more frames.
            double effectiveRate = (double) (inputSampleCount - s.pendingSkip) / (spd / pit)
                    + s.pendingSkip
                    + s.fractionalCarry
                    + s.resampledFrames;
            double totalRate = s.scale * pit;
            // The input is padded with 2*searchLength silent frames so that process can consume
            // its tail. Any output the padding produces beyond the target is cut off afterwards.
            int extraFrames = 2 * s.searchLength;
            int targetSampleCount = s.outputFrames + (int) (effectiveRate / totalRate + 0.5);
            s.fractionalCarry = 0.0;
            short[] inBuf = s.inputBuffer;
            s.inputBuffer = s.ensureCapacity(inBuf, inputSampleCount, inputSampleCount + extraFrames);
            // Zeros the padding region directly after the current input samples, covering every
            // channel.
            for (int k = 0; k < extraFrames * s.channels; k++) {
                s.inputBuffer[s.channels * inputSampleCount + k] = 0;
            }
            s.inputFrames += extraFrames;
            s.process();
            if (s.outputFrames > targetSampleCount) {
                s.outputFrames = targetSampleCount;
            }
            // Resets the input-side counters so that the next feed starts from empty input.
            s.inputFrames = 0;
            s.pendingSkip = 0;
            s.resampledFrames = 0;
        }
        p = true;
    }


    @Override
    public final void f(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        TimeStretcher sonic = this.j;
        if (sonic == null) {
            // Raises NullPointerException when no stretcher exists yet, such as before an active
            // flush.
            throw null;
        }
        ShortBuffer timeStretchingBuffer = inputBuffer.asShortBuffer();
        int bytesToWrite = inputBuffer.remaining();
        this.n += bytesToWrite;
        // Frames are shorts divided by channels, and the get length reduces to that many frames
        // times channels.
        int remaining = timeStretchingBuffer.remaining() / sonic.channels;
        sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, sonic.inputFrames, remaining);
        timeStretchingBuffer.get(sonic.inputBuffer, sonic.inputFrames * sonic.channels, ((remaining * sonic.channels) * Short.BYTES) / Short.BYTES);
        sonic.inputFrames += remaining;
        sonic.process();
        // Reading through the short view does not move inputBuffer, so its position is advanced by
        // hand to mark every byte consumed.
        inputBuffer.position(inputBuffer.position() + bytesToWrite);
    }

    @Override
    public final void flush() {
        // Only an active processor promotes the pending formats e and f into g and h. Output state
        // and counters are reset either way.
        if (a()) {
            g = e;
            h = f;
            if (i) {
                j = new TimeStretcher(
                        g.sampleRate,
                        g.channelCount,
                        c,
                        d,
                        h.sampleRate);
            } else if (j != null) {
                j.inputFrames = 0;
                j.outputFrames = 0;
                j.resampledFrames = 0;
                j.resamplePhase = 0;
                j.resampleCount = 0;
                j.pendingSkip = 0;
                j.previousPeriod = 0;
                j.previousCorrelation = 0;
                j.minPeriodError = 0;
                j.maxPeriodError = 0;
                j.fractionalCarry = 0.0;
            }
        }
        m = tb.a;
        n = 0L;
        o = 0L;
        p = false;
    }

    @Override
    public final void reset() {
        // Restores the defaults: both rates 1, all formats UNSET, b at -1, no stretcher and zeroed
        // counters.
        c = 1f;
        d = 1f;
        e = AudioConfig2.UNSET;
        f = AudioConfig2.UNSET;
        g = AudioConfig2.UNSET;
        h = AudioConfig2.UNSET;
        ByteBuffer emptyBuffer = tb.a;
        k = emptyBuffer;
        l = emptyBuffer.asShortBuffer();
        m = emptyBuffer;
        b = -1;
        i = false;
        j = null;
        n = 0L;
        o = 0L;
        p = false;
    }
}
