/*
 * Caches a resolved top list in private SharedPreferences, keyed by language and TV flag, together
 * with a save timestamp. save writes JSON of at most the list passed through take(items, 10), plus
 * the time of the write, and skips empty lists. load returns the list only if it was saved within
 * the last 12 hours, parses, and is non-empty; otherwise it returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class CinemaTopCache {
    public static List load(Context context, String lang, boolean isTv) {
        lang.getClass();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("cinema_resolved_top_v5", 0);
        // Key is language, colon, then true or false, e.g. "en:true". The timestamp lives under
        // the same key plus ":time".
        StringBuilder key = new StringBuilder();
        key.append(lang);
        key.append(":");
        key.append(isTv);
        // 43200000 ms is 12 hours. A key never saved reads time 0, so the difference is huge and
        // load returns null.
        if (System.currentTimeMillis() - prefs.getLong(key.toString().concat(":time"), 0L) <= 43200000L) {
            Object result;
            try {
                JsonMapper gson = GSON;
                String json = prefs.getString(key.toString(), null);
                result = (List) gson.fromJson(json, LIST_TYPE);
            } catch (Throwable e) {
                result = new kotlin.Result.Failure(e);
            }
            List list = (List) (result instanceof kotlin.Result.Failure ? null : result);
            return list != null && !list.isEmpty() ? list : null;
        }
        return null;
    }

    public static void save(Context context, String lang, boolean isTv, List items) {
        lang.getClass();
        if (items.isEmpty()) {
            return;
        }
        StringBuilder key = new StringBuilder();
        key.append(lang);
        key.append(":");
        key.append(isTv);
        String keyStr = key.toString();
        SharedPreferences prefs = context.getSharedPreferences("cinema_resolved_top_v5", 0);
        SharedPreferences.Editor editor = prefs.edit();
        List topItems = ListUtils.take(items, 10);
        String json = GSON.toJson(topItems);
        // apply() commits both the JSON and its timestamp in one editor and writes to disk
        // asynchronously.
        editor.putString(keyStr, json).putLong(keyStr + ":time", System.currentTimeMillis()).apply();
    }

    public static final JsonMapper GSON = new JsonMapper();
    public static final Type LIST_TYPE = new fq().type;
}
