/*
 * Robolectric tests, in a landscape TV configuration, that drive the settings screen the way a
 * user would. Each pick clicks a settings button, chooses a row from the list dialog the click
 * shows, and then reads two things: the SharedPreferences value that was written and the TextView
 * that displays it. Both tests switch the app language to English and switch it back to Spanish in
 * a finally block, so a failed assertion cannot leave English applied.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J13: settings the user picks are stored and shown again; the entries for other screens start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SettingsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As the home's settings action starts it (MainActivityClickListener 0). */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    /**
     * Clicks the button and takes the most recent dialog, which must be the one this click opened.
     * It clicks the list row at the zero-based position item, then calls LoggedIn.pump before the
     * caller checks the results.
     */
    private static void pick(SettingsActivity settings, int button, int item) throws Exception {
        settings.findViewById(button).performClick();
        // The cast assumes the latest dialog is an androidx AlertDialog; any other dialog type
        // throws ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row's id is passed the same value as its position, and no row view is supplied.
        dialog.getListView().performItemClick(null, item, item);
        LoggedIn.pump();
    }

    private static String shown(android.app.Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen lacks that view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshIntervalAndLanguageAreStoredAndShownAndEntriesOpenTheirScreens() throws Exception {
        SettingsActivity settings = open();
        assertEquals("Cada día", shown(settings, R.id.tv_auto_content_refresh_value));
        // Position 2 of the interval list stores 3 days. getInt falls back to 1 only when the key
        // is absent, so a missing write fails the next check.
        pick(settings, R.id.btn_auto_content_refresh, 2);
        assertEquals(3, app.getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", 0).getInt("INTERVAL_DAYS", 1));
        assertEquals("Cada 3 días", shown(settings, R.id.tv_auto_content_refresh_value));
        try {
            pick(settings, R.id.btn_language, 1);
            assertEquals("en", app.getSharedPreferences("APP_LANGUAGE", 0).getString("language", null));
            // A newly built activity loads its texts under the new language, while the stored
            // interval of 3 days carries over.
            settings = open();
            assertEquals("Every 3 days", shown(settings, R.id.tv_auto_content_refresh_value));
            assertEquals("DISABLED", shown(settings, R.id.tv_diagnostics_status));
        } finally {
            unnamed.SettingsStore.applyLanguage("es");
        }
        // Parallel arrays: button i must start activity i.
        Class<?>[] opened = {MyAccountActivity.class, SpeedTestActivity.class, PlaybackDiagnosticsActivity.class};
        int[] buttons = {R.id.btn_my_account, R.id.btn_speed_test, R.id.btn_playback_diagnostics};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own click started.
            assertEquals(opened[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** On an English device the home's layout texts follow the app's language (Spanish by default), then the one chosen in the settings. */
    @Test
    public void theLanguageChosenInTheSettingsDecidesTheHomeLayoutTexts() throws Exception {
        // Precondition: the test device is English, so the Spanish tab text that follows comes
        // from the app's own language, not the device's.
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent home = LoggedIn.as("demo", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("TV en vivo", shown(main, R.id.tab_live));
        main.findViewById(R.id.btn_settings).performClick();
        // The settings screen is built from the intent the home's settings button actually
        // started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        try {
            pick(settings, R.id.btn_language, 1);
            // The home is rebuilt with the same login intent so its layout is inflated after the
            // choice.
            main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            assertEquals("Live TV", shown(main, R.id.tab_live));
        } finally {
            unnamed.SettingsStore.applyLanguage("es");
        }
    }
}
