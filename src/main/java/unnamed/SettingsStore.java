package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Start-up settings: the UI language (APP_LANGUAGE) and the cached panel settings (AppUtils). */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static void loadPrefs(Context context) {
        applyLanguage(context.getSharedPreferences("APP_LANGUAGE", 0).getString("language", "es"));
        applyLocale(context);
        AppUtils.loadPrefs(context);
    }

    public static void saveSettings(Context context) {
        AppUtils.saveSettings(context);
    }

    /** The stored value is "en" or "es"; anything else is Spanish, as in the settings dialog. */
    public static void applyLanguage(String code) {
        AppConfig.language = "en".equals(code) ? "en" : "es";
    }

    /**
     * The screen's resources, and the app's that the next screens start from, take the app language,
     * so values/ (Spanish) or values-en/ follows the setting, not the device's.
     */
    public static void applyLocale(Context context) {
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(new Locale(AppConfig.language));
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
