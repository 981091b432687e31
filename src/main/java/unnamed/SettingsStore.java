package unnamed;

import android.content.Context;

/** Start-up settings: the UI language (APP_LANGUAGE) and the cached panel settings (AppUtils). */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static void loadPrefs(Context context) {
        applyLanguage(context.getSharedPreferences("APP_LANGUAGE", 0).getString("language", "es"));
        AppUtils.loadPrefs(context);
    }

    public static void saveSettings(Context context) {
        AppUtils.saveSettings(context);
    }

    /** The stored value is "en" or "es"; anything else is Spanish, as in the settings dialog. */
    public static void applyLanguage(String code) {
        AppConfig.language = "en".equals(code) ? "en" : "es";
    }
}
