package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Toasts, expiry-date parsing and the profile's saved list ("favorites_list": movies and series
 * kept as HistoryItem JSON in APP_HISTORY_PREFS_<profile>). TimeoutUtils extends it.
 */
public class CoroutineUtils2 {
    protected CoroutineUtils2() {
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Epoch milliseconds of a date or epoch value (seconds or milliseconds), or null. */
    public static Long toMillis(String raw) {
        long millis = TimestampUtils.parseToMillis(raw);
        return millis == Long.MIN_VALUE ? null : millis;
    }

    private static SharedPreferences listPrefs(Context context) {
        return context.getSharedPreferences("APP_HISTORY_PREFS_".concat(DeviceInfo.getProfileKey(context)), 0);
    }

    /** The stored list under key, or an empty list when nothing is stored. */
    public static List<HistoryItem> readList(Context context, String key) {
        String json = listPrefs(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<HistoryItem> items = new Gson().fromJson(json, new TypeToken<List<HistoryItem>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }

    public static void saveList(Context context, String key, List<?> items) {
        listPrefs(context).edit().putString(key, new Gson().toJson(items)).apply();
    }

    public static boolean isFavorite(Context context, int id, StreamType type) {
        for (HistoryItem item : readList(context, "favorites_list")) {
            if (item.getId() == id && item.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /** Adds item to the saved list, newest first, or removes it when it is already there. */
    public static void saveToFavorites(Context context, HistoryItem item) {
        List<HistoryItem> items = readList(context, "favorites_list");
        ArrayList<HistoryItem> remaining = new ArrayList<>();
        for (HistoryItem saved : items) {
            if (saved.getId() != item.getId() || saved.getType() != item.getType()) {
                remaining.add(saved);
            }
        }
        if (remaining.size() == items.size()) {
            remaining.add(0, item);
        }
        saveList(context, "favorites_list", remaining);
    }
}
