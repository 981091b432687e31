/*
 * Static aliases over methods inherited from CoroutineUtils2. Both parse methods go through the
 * same toMillis, so they read input alike.
 */
package unnamed;

import android.content.Context;

/** Another name for CoroutineUtils2 (toasts, expiry dates, saved list). */
public final class TimeoutUtils extends CoroutineUtils2 {
    private TimeoutUtils() {
    }

    public static Long parseTimestamp(String raw) {
        return toMillis(raw);
    }

    public static Long parseExpiry(String raw) {
        return toMillis(raw);
    }

    public static boolean isSaved(Context context, int id, StreamType type) {
        return isFavorite(context, id, type);
    }
}
