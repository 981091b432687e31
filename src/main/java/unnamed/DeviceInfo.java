package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrivik.yorch.R;

import java.util.Arrays;
import java.util.List;

/**
 * Identity of the active profile. The profile is the saved account that matches the stored
 * login (USER and DNS); its id keys the per-profile preferences (favourites, history, playback
 * progress, category locks). Also holds each profile's avatar colour and symbol.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public static final List<Integer> symbolResIds = Arrays.asList(R.drawable.ic_profile_symbol_1, R.drawable.ic_profile_symbol_2,
            R.drawable.ic_profile_symbol_3, R.drawable.ic_profile_symbol_4, R.drawable.ic_profile_symbol_5, R.drawable.ic_profile_symbol_6);
    private static final int[] COLORS = {0xFFE50914, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1};

    private DeviceInfo() {
    }

    /** Id of the saved account in use, or "default" when the login is not a saved account. */
    public static String getProfileKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("XTREAM_PREFS", 0);
        String user = trim(prefs.getString("USER", ""));
        String dns = stripSlashes(trim(prefs.getString("DNS", "")));
        String byUser = null;
        for (SavedAccount account : SavedAccounts.loadAccounts(context)) {
            if (!trim(account.getUsername()).equalsIgnoreCase(user)) continue;
            if (stripSlashes(trim(account.getDns())).equalsIgnoreCase(dns)) return account.getId();
            if (byUser == null) byUser = account.getId();
        }
        return byUser != null ? byUser : "default";
    }

    /** Gives a new profile its colour and symbol, chosen by how many profiles already have one. */
    public void register(Context context, String profileId) {
        SharedPreferences colors = context.getSharedPreferences("yorchflix_profile_colors", 0);
        SharedPreferences symbols = context.getSharedPreferences("yorchflix_profile_symbols", 0);
        if (!colors.contains(profileId)) {
            colors.edit().putInt(profileId, COLORS[colors.getAll().size() % COLORS.length]).apply();
        }
        if (!symbols.contains(profileId)) {
            symbols.edit().putInt(profileId, symbols.getAll().size() % symbolResIds.size()).apply();
        }
    }

    public int getProfileColor(Context context, String profileId) {
        return context.getSharedPreferences("yorchflix_profile_colors", 0).getInt(profileId, COLORS[Math.abs(profileId.hashCode() % COLORS.length)]);
    }

    public static int getProfileSymbol(Context context, String profileId) {
        int index = context.getSharedPreferences("yorchflix_profile_symbols", 0).getInt(profileId, Math.abs(profileId.hashCode() % symbolResIds.size()));
        return symbolResIds.get(index >= 0 && index < symbolResIds.size() ? index : 0);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String stripSlashes(String s) {
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    /** The profile colour palette, one entry per colour the editor offers. */
    public static int[] profileColors() {
        return COLORS.clone();
    }
}
