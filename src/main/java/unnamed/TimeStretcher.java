/*
 * Speeds up or slows down 16-bit interleaved audio by removing or repeating whole pitch periods,
 * then linearly resamples to apply pitch and the output rate. process() works through inputBuffer
 * while a full searchLength window remains: each step either copies frames owed by pendingSkip or
 * finds the dominant period and cross-fades to drop or duplicate it, and leftover frames move to
 * the front. The frames one call appended are then resampled through resampleBuffer unless the
 * pitch-scaled ratio is 1. Callers fill inputBuffer and inputFrames beforehand and read
 * outputBuffer and outputFrames after.
 */
package unnamed;

import java.util.Arrays;

public final class TimeStretcher {
    /**
     * Frame counts of valid data in the three buffers; a frame is one sample per channel.
     */
    public int inputFrames;
    public int outputFrames;
    public int resampledFrames;
    /**
     * Resampler position: input frames and output frames into the current cycle, both reset to 0
     * when the input count reaches the reduced denominator.
     */
    public int resamplePhase;
    public int resampleCount;
    /**
     * Frames owed an unchanged copy after a step at rates between 0.5 and 2, paid off at the start
     * of later steps.
     */
    public int pendingSkip;
    public int previousPeriod;
    public int previousCorrelation;
    public int minPeriodError;
    public int maxPeriodError;
    public double fractionalCarry;
    public final int sampleRate;
    public final int channels;
    public final float tempo;
    public final float pitch;
    public final float scale;
    public final int minPeriod;
    public final int maxPeriod;
    public final int searchLength;
    public final short[] envelope;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] resampleBuffer;

    public TimeStretcher(int sampleRate, int channels, float tempo, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;
        this.scale = (float) sampleRate / outputSampleRate;
        // Period search spans 400 Hz down to 65 Hz: at 44100 Hz minPeriod is 110 and maxPeriod 678
        // frames, so searchLength is 1356, two of the longest periods.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.searchLength = this.maxPeriod << 1;
        this.envelope = new short[this.searchLength];
        this.inputBuffer = new short[this.searchLength * channels];
        this.outputBuffer = new short[this.searchLength * channels];
        this.resampleBuffer = new short[this.searchLength * channels];
    }

    /**
     * Returns input unchanged if out used frames plus in new frames fit; otherwise a copy grown to
     * 1.5 times the frame capacity plus in. Example: 2 channels, 100 frames, 90 used, 20 needed
     * gives 170 frames. Callers must keep the returned array.
     */
    public final short[] ensureCapacity(short[] input, int out, int in) {
        int capacity = input.length / this.channels;
        if(out + in > capacity) {
            capacity = capacity * 3 / 2 + in;
            input = Arrays.copyOf(input, capacity * this.channels);
        }

        return input;
    }

    public final void appendSamples(short[] input, int start, int offset) {
        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, offset);
        System.arraycopy(input, start * this.channels, this.outputBuffer, this.outputFrames * this.channels, offset * this.channels);
        this.outputFrames += offset;
    }

    /**
     * Entry i is the mean over all channels of limit frames starting at frame start + i * limit,
     * for searchLength / limit entries; at limit 11, 1356 / 11 gives 123 entries.
     */
    public final void computeEnvelope(short[] input, int start, int limit) {
        int size = this.searchLength / limit;
        int count = limit * this.channels;
        int offset = start * this.channels;

        for(int i = 0; i < size; ++i) {
            int sum = 0;

            for(int j = 0; j < count; ++j) {
                sum += input[i * count + offset + j];
            }

            this.envelope[i] = (short)(sum / count);
        }

    }

    /**
     * Scores each period from start to end by the summed absolute difference between the period at
     * offset and the one after it, indexing one value per frame, so it runs on mono input or the
     * envelope.
     */
    public final int findBestPeriod(short[] input, int offset, int start, int end) {
        int base = offset * this.channels;
        int worstPeriod = 255;
        int minError = 1;
        int bestPeriod = 0;
        int maxError = 0;

        for(int period = start; period <= end; ++period) {
            int error = 0;

            for(int i = 0; i < period; ++i) {
                error += Math.abs(input[base + i] - input[base + period + i]);
            }

            // Errors are compared per frame by cross-multiplying: starting from bestPeriod 0 the
            // first candidate always wins, and from maxError 0 any nonzero error becomes the
            // worst.
            if(error * bestPeriod < minError * period) {
                bestPeriod = period;
                minError = error;
            }

            if(error * worstPeriod > maxError * period) {
                worstPeriod = period;
                maxError = error;
            }
        }

        // Needs start >= 1 and start <= end; otherwise bestPeriod stays 0 and this divides by
        // zero.
        this.minPeriodError = minError / bestPeriod;
        this.maxPeriodError = maxError / worstPeriod;
        return bestPeriod;
    }

    /**
     * Per channel, ramps linearly from input at frame begin to next at frame limit, writing from
     * frame start. With 4 frames, step j weighs input by (4 - j) / 4 and next by j / 4.
     */
    public static void crossFade(int frames, int channels, short[] output, int start, short[] input, int begin, short[] next, int limit) {
        for(int i = 0; i < channels; ++i) {
            int outIndex = start * channels + i;
            int nextIndex = limit * channels + i;
            int inIndex = begin * channels + i;

            for(int j = 0; j < frames; ++j) {
                int sample = (frames - j) * input[inIndex];
                output[outIndex] = (short)((j * next[nextIndex] + sample) / frames);
                outIndex += channels;
                inIndex += channels;
                nextIndex += channels;
            }
        }

    }

    public final void process() {
        int appendStart = this.outputFrames;
        // Overlap-add rate with pitch factored out, since resampling by scale * pitch re-applies
        // it: tempo 1 and pitch 2 give 0.5, so the audio is first stretched to double length.
        double outputRate = this.tempo / this.pitch;
        float resampleScale = this.scale * this.pitch;
        int sampleRate = this.sampleRate;
        int channels = this.channels;
        if(!(outputRate > 1.00001D) && !(outputRate < 0.99999D)) {
            this.appendSamples(this.inputBuffer, 0, this.inputFrames);
            this.inputFrames = 0;
        } else {
            int inputFrames = this.inputFrames;
            int searchLength = this.searchLength;
            if(inputFrames >= searchLength) {
                int position = 0;

                do {
                    int pendingSkip = this.pendingSkip;
                    if(pendingSkip > 0) {
                        int count = Math.min(searchLength, pendingSkip);
                        this.appendSamples(this.inputBuffer, position, count);
                        this.pendingSkip -= count;
                        position += count;
                    } else {
                        short[] input = this.inputBuffer;
                        // Coarse search step keeping roughly 4000 points per second: 44100 Hz
                        // gives 11, and below 8000 Hz it is 1.
                        int skip = sampleRate > 4000 ? sampleRate / 4000 : 1;
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        if(channels == 1 && skip == 1) {
                            period = this.findBestPeriod(input, position, minPeriod, maxPeriod);
                        } else {
                            this.computeEnvelope(input, position, skip);
                            short[] envelope = this.envelope;
                            period = this.findBestPeriod(envelope, 0, minPeriod / skip, maxPeriod / skip);
                            if(skip != 1) {
                                // Refine the coarse estimate at full resolution
                                int scaledPeriod = period * skip;
                                // Example: skip 11 and coarse period 20 refine over 176 to 264; a
                                // bound stays at its original limit if the window would cross it.
                                int margin = skip * 4;
                                int lower = scaledPeriod - margin;
                                int upper = scaledPeriod + margin;
                                if(lower >= minPeriod) {
                                    minPeriod = lower;
                                }

                                if(upper <= maxPeriod) {
                                    maxPeriod = upper;
                                }

                                if(channels == 1) {
                                    period = this.findBestPeriod(input, position, minPeriod, maxPeriod);
                                } else {
                                    this.computeEnvelope(input, position, 1);
                                    period = this.findBestPeriod(envelope, 0, minPeriod, maxPeriod);
                                }
                            }
                        }

                        int minError = this.minPeriodError;
                        int maxError = this.maxPeriodError;
                        int bestPeriod = period;
                        // Keeps the previous period when the new match is not clearly better: a
                        // nonzero best error, a previous period, worst error at most 3 times the
                        // best, and best error above 1.5 times the previous best.
                        if(minError != 0 && this.previousPeriod != 0 && maxError <= minError * 3
                                && minError * 2 > this.previousCorrelation * 3) {
                            bestPeriod = this.previousPeriod;
                        }

                        this.previousCorrelation = minError;
                        this.previousPeriod = period;
                        short[] source = this.inputBuffer;
                        double carry = this.fractionalCarry;
                        if(outputRate > 1.0D) {
                            int frames;
                            // Rate 2 and above blends period / (rate - 1) frames: period 200 at
                            // rate 3 blends 100 frames from 300 input.
                            if(outputRate >= 2.0D) {
                                double exact = bestPeriod / (outputRate - 1.0D) + carry;
                                frames = (int)Math.round(exact);
                                this.fractionalCarry = exact - frames;
                            } else {
                                // Between 1 and 2 a whole period is blended and pendingSkip frames
                                // are copied after: at rate 1.5 and period 200, 400 frames become
                                // 200 and the next 200 copy through, 600 in for 400 out.
                                double exact = (2.0D - outputRate) * bestPeriod / (outputRate - 1.0D) + carry;
                                this.fractionalCarry = exact - (this.pendingSkip = (int)Math.round(exact));
                                frames = bestPeriod;
                            }

                            short[] output = this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, frames);
                            crossFade(frames, this.channels, output, this.outputFrames, source, position, source, position + bestPeriod);
                            this.outputFrames += frames;
                            position = bestPeriod + frames + position;
                        } else {
                            int frames;
                            if(outputRate < 0.5D) {
                                // Slowing down copies the period once, then cross-fades from what
                                // follows it back to its start. Below rate 0.5, frames is period *
                                // rate / (1 - rate): period 200 at 0.25 gives 66.67, rounded to 67
                                // with -0.33 carried.
                                double exact = bestPeriod * outputRate / (1.0D - outputRate) + carry;
                                frames = (int)Math.round(exact);
                                this.fractionalCarry = exact - frames;
                            } else {
                                // From 0.5 to 1 frames is the period and pendingSkip is (2 * rate
                                // - 1) * period / (1 - rate): at 0.75 and period 200 that is 400,
                                // so 600 input frames give 800 output.
                                double exact = (2.0D * outputRate - 1.0D) * bestPeriod / (1.0D - outputRate) + carry;
                                this.fractionalCarry = exact - (this.pendingSkip = (int)Math.round(exact));
                                frames = bestPeriod;
                            }

                            int total = bestPeriod + frames;
                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, total);
                            System.arraycopy(source, position * channels, this.outputBuffer, this.outputFrames * channels, bestPeriod * channels);
                            crossFade(frames, this.channels, this.outputBuffer, this.outputFrames + bestPeriod, source, position + bestPeriod, source, position);
                            this.outputFrames += total;
                            position += frames;
                        }
                    }
                } while(position + searchLength <= inputFrames);

                int remaining = this.inputFrames - position;
                short[] input = this.inputBuffer;
                System.arraycopy(input, position * channels, input, 0, remaining * channels);
                this.inputFrames = remaining;
            }
        }

        if(resampleScale != 1.0F && this.outputFrames != appendStart) {
            // Reduces the ratio by halving both terms while both are even; 44100 Hz at
            // resampleScale 0.5 gives 88200 / 44100, reduced to 22050 / 11025.
            long numerator = (long)(sampleRate / resampleScale);
            long denominator = sampleRate;
            while(numerator != 0L && denominator != 0L && numerator % 2L == 0L && denominator % 2L == 0L) {
                numerator /= 2L;
                denominator /= 2L;
            }

            int frames = this.outputFrames - appendStart;
            this.resampleBuffer = this.ensureCapacity(this.resampleBuffer, this.resampledFrames, frames);
            System.arraycopy(this.outputBuffer, appendStart * channels, this.resampleBuffer, this.resampledFrames * channels, frames * channels);
            this.outputFrames = appendStart;
            this.resampledFrames += frames;

            // The last frame is held back, since interpolating it needs the next call's first
            // frame.
            int consumed = this.resampledFrames - 1;
            for(int index = 0; index < consumed; ++index) {
                int nextPhase;
                long reachedCount;
                while(true) {
                    nextPhase = this.resamplePhase + 1;
                    reachedCount = this.resampleCount;
                    // Output frames are emitted while their count stays below (phase + 1) *
                    // numerator / denominator, tested by cross-multiplying, giving numerator
                    // outputs per denominator inputs.
                    if((long)nextPhase * numerator <= reachedCount * denominator) {
                        break;
                    }

                    this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, 1);

                    for(int channel = 0; channel < channels; ++channel) {
                        short[] resample = this.resampleBuffer;
                        int sourceIndex = index * channels + channel;
                        short left = resample[sourceIndex];
                        short right = resample[sourceIndex + channels];
                        int phase = this.resamplePhase;
                        long nextPosition = (phase + 1) * numerator;
                        long leftPart = nextPosition - this.resampleCount * denominator;
                        long rightPart = nextPosition - phase * numerator;
                        // rightPart always equals numerator and leftPart is the output's distance
                        // before the next input frame, so left gets weight leftPart / numerator.
                        // With numerator 2 and denominator 1, outputs fall on each input frame and
                        // halfway to the next.
                        this.outputBuffer[this.outputFrames * channels + channel] = (short)(int)(((rightPart - leftPart) * right + left * leftPart) / rightPart);
                    }

                    ++this.resampleCount;
                    ++this.outputFrames;
                }

                this.resamplePhase = nextPhase;
                if(nextPhase == denominator) {
                    this.resamplePhase = 0;
                    AccountEditorBinder.require(reachedCount == numerator);
                    this.resampleCount = 0;
                }
            }

            if(consumed != 0) {
                short[] resample = this.resampleBuffer;
                System.arraycopy(resample, consumed * channels, resample, 0, (this.resampledFrames - consumed) * channels);
                this.resampledFrames -= consumed;
            }
        }

    }
}
