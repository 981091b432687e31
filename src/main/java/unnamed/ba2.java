package unnamed;

import android.media.AudioFormat;

import androidx.media3.common.util.Util;

/**
 * The short name callers use for media3's Util: a is SDK_INT.
 */
public final class ba2 {
    public static final int a = Util.SDK_INT;

    private ba2() {
    }

    /** Util.intToStringMaxRadix, the key of a Bundle field. */
    public static String F(int field) {
        return Util.intToStringMaxRadix(field);
    }

    /** Util.getAudioFormat. */
    public static AudioFormat o(int sampleRate, int channelConfig, int encoding) {
        return Util.getAudioFormat(sampleRate, channelConfig, encoding);
    }
}
