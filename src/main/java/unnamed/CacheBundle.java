package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The DNS store: the provider servers the panel's config lists (DNS_LIST) and the one in use
 * (CURRENT_DNS), kept in their own preferences file. Callers update the fields and write the
 * preferences themselves.
 */
public final class CacheBundle {
   public static final String PREFS_NAME = "DNS_STORE_PREFS";

   public final Object prefs;
   /** The server in use, normalised, or null. */
   public Object currentDns;
   /** The servers of the last config, normalised and without repeats. */
   public Object dnsList;

   public CacheBundle(Context context) {
      SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      this.prefs = preferences;
      List<String> list = new ArrayList<>();
      try {
         JSONArray stored = new JSONArray(preferences.getString("DNS_LIST", "[]"));
         for (int i = 0; i < stored.length(); i++) {
            list.add(stored.optString(i, null));
         }
      } catch (JSONException e) {
         // An unreadable list counts as empty.
      }
      String current = normalizeUrl(preferences.getString("CURRENT_DNS", null));
      List<String> servers = toDnsList(list);
      this.dnsList = servers;
      this.currentDns = current != null ? current : (servers.isEmpty() ? null : servers.get(0));
   }

   /**
    * A server address as the app stores and calls it: trimmed, with http:// added when it has no
    * scheme and without trailing slashes. Null for a null or blank address.
    */
   public static String normalizeUrl(String url) {
      if (url == null) {
         return null;
      }
      String value = url.trim();
      while (value.endsWith("/")) {
         value = value.substring(0, value.length() - 1);
      }
      if (value.isEmpty()) {
         return null;
      }
      return value.contains("://") ? value : "http://" + value;
   }

   public static String normalizeDns(String dns) {
      return normalizeUrl(dns);
   }

   /** Normalises each entry of a config DNS list, dropping blanks and repeats, keeping the order. */
   public static List<String> toDnsList(Collection<?> entries) {
      List<String> list = new ArrayList<>();
      if (entries != null) {
         for (Object entry : entries) {
            String normalized = normalizeUrl(entry == null ? null : entry.toString());
            if (normalized != null && !list.contains(normalized)) {
               list.add(normalized);
            }
         }
      }
      return list;
   }
}
