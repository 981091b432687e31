package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/** okhttp's duration check under the names the app calls: seconds in, milliseconds out. */
public final class NetUtil {
    private NetUtil() {
    }

    public static int toTimeout(long seconds) {
        return Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }

    public static int durationMillis(long seconds) {
        return toTimeout(seconds);
    }
}
