/*
 * Converts integer PCM samples to 32-bit float PCM. configure accepts four integer encodings and
 * reports an output config with encoding 4, or NOT_SET when the input already uses encoding 4.
 * queueInput then reads each input sample at its width and byte order and scales it through
 * writeFloat. It consumes the whole input buffer and flips the output for reading.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatProcessor extends BufferProcessor {
    /**
     * Bit pattern of the canonical NaN, compared against in writeFloat.
     */
    public static final int floatNanBits = Float.floatToIntBits(Float.NaN);

    @Override
    public final AudioConfig2 configure(AudioConfig2 inputAudioFormat) throws UnhandledFormatException {
        int encoding = inputAudioFormat.encoding;
        // Any other encoding throws UnhandledFormatException.
        if (encoding == 21
                || encoding == 1342177280
                || encoding == 22
                || encoding == 1610612736
                || encoding == 4) {
            return encoding != 4
                    ? new AudioConfig2(
                    inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4)
                    : AudioConfig2.NOT_SET;
        }
        throw new UnhandledFormatException(inputAudioFormat);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int remaining = inputBuffer.limit() - position;
        ByteBuffer buffer;
        int encoding = inputAudioFormat.encoding;
        // Encodings 21 and 1342177280 are read as 3-byte samples (little- and big-endian), 22 and
        // 1610612736 as 4-byte samples (little- and big-endian); anything else reaches
        // throwIllegalState.
        if (encoding != 21) {
            if (encoding != 22) {
                if (encoding != 1342177280) {
                    if (encoding != 1610612736) {
                        ThrowHelper.throwIllegalState();
                        return;
                    } else {
                        buffer = allocateBuffer(remaining);
                        // Big-endian 4-byte samples: the byte at i is the most significant.
                        for (int i = position; i < (position + remaining); i += 4) {
                            int pcm32Bit =
                                    ((inputBuffer.get(i + 3) & 0xFF))
                                            | ((inputBuffer.get(i + 2) & 0xFF) << 8)
                                            | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                            | ((inputBuffer.get(i) & 0xFF) << 24);
                            writeFloat(pcm32Bit, buffer);
                        }
                        ((Buffer) inputBuffer).position(inputBuffer.limit());
                        ((Buffer) buffer).flip();
                    }
                } else {
                    // Three input bytes become one 4-byte float, so 9 input bytes need 12 output
                    // bytes.
                    buffer = allocateBuffer(remaining / 3 * 4);
                    for (int i = position; i < (position + remaining); i += 3) {
                        // The 24-bit value fills the top three bytes and the low byte stays 0,
                        // which keeps the sign bit in place; big-endian bytes 0x01 0x02 0x03 give
                        // 0x01020300.
                        int pcm32Bit =
                                ((inputBuffer.get(i + 2) & 0xFF) << 8)
                                        | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                        | ((inputBuffer.get(i) & 0xFF) << 24);
                        writeFloat(pcm32Bit, buffer);
                    }
                    ((Buffer) inputBuffer).position(inputBuffer.limit());
                    ((Buffer) buffer).flip();
                }
            } else {
                buffer = allocateBuffer(remaining);
                for (int i = position; i < (position + remaining); i += 4) {
                    int pcm32Bit =
                            ((inputBuffer.get(i) & 0xFF))
                                    | ((inputBuffer.get(i + 1) & 0xFF) << 8)
                                    | ((inputBuffer.get(i + 2) & 0xFF) << 16)
                                    | ((inputBuffer.get(i + 3) & 0xFF) << 24);
                    writeFloat(pcm32Bit, buffer);
                }
                ((Buffer) inputBuffer).position(inputBuffer.limit());
                ((Buffer) buffer).flip();
            }
        } else {
            buffer = allocateBuffer(remaining / 3 * 4);
            for (int i = position; i < (position + remaining); i += 3) {
                // Little-endian 3-byte samples: bytes 0x01 0x02 0x03 give 0x03020100.
                int pcm32Bit =
                        ((inputBuffer.get(i) & 0xFF) << 8)
                                | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                | ((inputBuffer.get(i + 2) & 0xFF) << 24);
                writeFloat(pcm32Bit, buffer);
            }
            ((Buffer) inputBuffer).position(inputBuffer.limit());
            ((Buffer) buffer).flip();
        }
    }

    public static void writeFloat(int pcm32BitInt, ByteBuffer buffer) {
        // The factor is 1/2147483647, so Integer.MAX_VALUE becomes 1.0, 0 becomes 0.0, and
        // Integer.MIN_VALUE rounds to -1.0f.
        float floatValue = (float) (pcm32BitInt * 4.656612875245797e-10);
        int floatIntValue = Float.floatToIntBits(floatValue);
        // A result with the NaN bit pattern is written as 0.0f.
        if (floatIntValue == floatNanBits) {
            floatIntValue = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(floatIntValue);
    }
}
