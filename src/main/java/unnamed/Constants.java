package unnamed;

import android.os.Build;

import androidx.media3.common.util.Util;

/**
 * The name callers use for media3's Util (the SDK level under its several field names, time and
 * bundle-key helpers), plus the app's check for the onn. 4K Pro box.
 */
public final class Constants {
    public static final int SDK_INT = Util.SDK_INT;
    public static final int SDK_LEVEL = Util.SDK_INT;
    public static final int sdkInt = Util.SDK_INT;
    public static final int sdkLevel = Util.SDK_INT;
    public static final int sdkVersion = Util.SDK_INT;

    private Constants() {
    }

    /** Util.msToUs. */
    public static long K(long timeMs) {
        return Util.msToUs(timeMs);
    }

    /** Util.msToUs. */
    public static long toMicros(long timeMs) {
        return Util.msToUs(timeMs);
    }

    /** Util.intToStringMaxRadix, the key of a Bundle field. */
    public static String fieldKey(int field) {
        return Util.intToStringMaxRadix(field);
    }

    /** Util.intToStringMaxRadix, the key of a Bundle field. */
    public static String verify(int field) {
        return Util.intToStringMaxRadix(field);
    }

    /** Util.ceilDivide. */
    public static int clamp(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    /** Util.getAudioTrackChannelConfig. */
    public static int channelMaskForCount(int channelCount) {
        return Util.getAudioTrackChannelConfig(channelCount);
    }

    /** Util.binarySearchCeil, never clamped to the array bounds. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    /**
     * True on an onn. box (manufacturer or brand "onn"), whose AAC decoders the app reorders.
     */
    public static boolean isAac() {
        return "onn".equalsIgnoreCase(Build.MANUFACTURER) || "onn".equalsIgnoreCase(Build.BRAND);
    }
}
