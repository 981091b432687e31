package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.SetsKt;

/**
 * Small app helpers: bilingual texts, dp sizes, the device id the panel knows as the "MAC", and
 * the lifecycle scope of an activity. The kotlin helpers under this name delegate to the stdlib.
 */
public final class Localizer {
    private static final String DEVICE_PREFS = "XTREAM_PREFS";
    private static final String DEVICE_MAC_KEY = "DEVICE_MAC";

    Localizer() {
    }

    /** The English text when the UI language is "en", the Spanish one otherwise. */
    public static String localize(String spanish, String english) {
        return "en".equals(AppConfig.language) ? english : spanish;
    }

    public static String localized(String spanish, String english) {
        return localize(spanish, english);
    }

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The device id sent to the panel (check_mac, register/delete user account) and shown on the
     * login screen, in MAC form "AA:BB:CC:DD:EE:FF". Made once from ANDROID_ID and then stored, so
     * it stays the same across app starts.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String loadStoredValue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS, 0);
        String stored = prefs.getString(DEVICE_MAC_KEY, null);
        if (stored != null && !stored.trim().isEmpty()) {
            return stored;
        }
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (seed == null || seed.trim().isEmpty()) {
            seed = UUID.randomUUID().toString();
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            hash = seed.getBytes(StandardCharsets.UTF_8);
        }
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(String.format(Locale.US, "%02X", hash[i % hash.length] & 0xFF));
        }
        String value = mac.toString();
        prefs.edit().putString(DEVICE_MAC_KEY, value).apply();
        return value;
    }

    public static String getMacAddress(Context context) {
        return loadStoredValue(context);
    }

    public static String getDeviceId(Context context) {
        return loadStoredValue(context);
    }

    public static String deviceMac(Context context) {
        return loadStoredValue(context);
    }

    // ---- lifecycle scope of an activity (androidx lifecycle-runtime-ktx) ----
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeFor(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // ---- kotlin stdlib ----
    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampToRange(int value, ClosedRange<Integer> range) {
        return RangesKt.coerceIn(value, range);
    }

    public static IntRange range(int from, int until) {
        return RangesKt.until(from, until);
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    @SafeVarargs
    public static <T> Comparator<T> compareBy(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt.compareBy(selectors);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }
}
