/*
 * Handles a choice in a settings dialog, with the action picked by mode. Mode 0 sets the app
 * language, and every other mode sets the auto-next-episode preference. Both write to private
 * SharedPreferences with apply, which commits asynchronously. The language branch dismisses the
 * dialog first, while the other branch dismisses it only after saving and updating the text.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.lanrivik.yorch.SettingsActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsDialogListener(final SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final int mode = this.mode;
        boolean b = true;
        final SettingsActivity activity = this.activity;
        switch (mode) {
            default: {
                final int default_INDEX = SettingsActivity.DEFAULT_INDEX;
                // Choice 0 stores true and any other choice stores false; for example, n = 1 turns
                // auto-next off.
                if (n != 0) {
                    b = false;
                }
                activity.getSharedPreferences("PLAYBACK_SETTINGS", 0).edit().putBoolean("AUTO_NEXT_EPISODE", b).apply();
                activity.updateEpisodeAutoplayText();
                dialogInterface.dismiss();
                return;
            }
            case 0: {
                final int default_INDEX2 = SettingsActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                String s;
                // Choice 1 selects English, and every other choice, including 0, selects Spanish.
                if (n == 1) {
                    s = "en";
                }
                else {
                    s = "es";
                }
                // Both the stored value and the locale passed to setLocale are always en or es.
                activity.getSharedPreferences("APP_LANGUAGE", 0).edit().putString("language", Intrinsics.areEqual(s, "en") ? "en" : "es").apply();
                String locale;
                if (Intrinsics.areEqual(s, "en")) {
                    locale = "en";
                }
                else {
                    locale = "es";
                }
                AppLocale.setLocale(activity, locale);
                return;
            }
        }
    }
}
