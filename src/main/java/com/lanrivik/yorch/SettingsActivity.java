/*
 * Settings screen that wires eight buttons to SettingsClickListener modes 0 to 7 and shows the app
 * version, the content refresh interval, the playback diagnostics state and the episode autoplay
 * state. The status texts are read again on each resume from shared preferences and
 * PlaybackDiagnostics, in English or Spanish according to AppLocale. A single coroutine,
 * backgroundJob, is started on resume after the previous one is cancelled, and it is cancelled
 * again in onStop and in finish.
 */
package com.lanrivik.yorch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppLocale;
import unnamed.ArrayUtils;
import kotlinx.coroutines.Job;
import unnamed.ConfigReader;
import unnamed.CoroutineUtils;
import kotlinx.coroutines.Job;
import unnamed.Localizer;
import unnamed.PlaybackDiagnostics;
import unnamed.SettingsClickListener;
import unnamed.SettingsRefreshCoroutine;
import unnamed.Strings;
import unnamed.ViewContext;

public final class SettingsActivity extends ViewContext {
    public static final int DEFAULT_INDEX;
    public Job backgroundJob;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Returns the internal and external cache directories in that order, keeping only the first of
     * any that share an absolute path.
     */
    public static final ArrayList collectCacheDirs(SettingsActivity activity) {
        File cacheDir = activity.getCacheDir();
        File externalCacheDir = activity.getExternalCacheDir();
        File[] files = new File[2];
        int i = 0;
        files[0] = cacheDir;
        files[1] = externalCacheDir;
        ArrayList list = ArrayUtils.asList(files);
        // Drop directories that point to the same path
        HashSet set = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        int size = list.size();
        while (i < size) {
            Object dir = list.get(i);
            i++;
            if (set.add(((File) dir).getAbsolutePath())) {
                distinct.add(dir);
            }
        }
        return distinct;
    }

    @Override
    public final void finish() {
        Job job = backgroundJob;
        if (job != null) {
            job.cancel(null);
        }
        super.finish();
        // Passing zero for both resources turns off the closing transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        View view = findViewById(R.id.btn_my_account);
        // My account takes the initial focus, and the up key on the language button leads back to
        // it.
        view.requestFocus();
        view.setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.btn_language).setNextFocusUpId(R.id.btn_my_account);
        findViewById(R.id.btn_change_password).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.btn_clear_cache).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.btn_language).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.btn_auto_content_refresh).setOnClickListener(new SettingsClickListener(this, 4));
        findViewById(R.id.btn_episode_autoplay).setOnClickListener(new SettingsClickListener(this, 5));
        findViewById(R.id.btn_speed_test).setOnClickListener(new SettingsClickListener(this, 6));
        findViewById(R.id.btn_playback_diagnostics).setOnClickListener(new SettingsClickListener(this, 7));
        updateRefreshIntervalText();
        try {
            // When the package lookup throws, the version label shows "1.0" instead.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version_code)).setText(versionName);
        } catch (Exception e) {
            ((TextView) findViewById(R.id.tv_version_code)).setText("1.0");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateRefreshIntervalText();
        Job job = backgroundJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cancelling first keeps a single refresh coroutine even when the screen resumes
        // repeatedly.
        backgroundJob = CoroutineUtils.launch(Localizer.lifecycleScope(this), null, new SettingsRefreshCoroutine(this, null, 1), 3);
        // Recording takes priority over a ready report, which takes priority over disabled, and
        // the text colour follows the same order.
        boolean recording = PlaybackDiagnostics.isEnabled(this);
        boolean hasReport = PlaybackDiagnostics.hasReportFile(this);
        TextView view = (TextView) findViewById(R.id.tv_diagnostics_status);
        view.setText(recording ? AppLocale.language.equals("en") ? "RECORDING" : "GRABANDO"
                : hasReport ? AppLocale.language.equals("en") ? "REPORT READY" : "INFORME LISTO"
                : AppLocale.language.equals("en") ? "DISABLED" : "DESACTIVADO");
        view.setTextColor(ConfigReader.getColor(this,
                recording ? R.color.expiry_warning : hasReport ? R.color.yorchflix_focus : R.color.yorchflix_text_secondary));
        updateEpisodeAutoplayText();
    }

    @Override
    public final void onStop() {
        Job job = backgroundJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onStop();
    }

    public final void updateRefreshIntervalText() {
        // The stored day count defaults to 1 and is clamped to the range 1 to 5, so a stored 9
        // becomes 5 and a stored 0 becomes 1, which reads as the every-day text.
        int days = Localizer.clamp(getSharedPreferences("CONTENT_AUTO_REFRESH_PREFS", 0).getInt("INTERVAL_DAYS", 1), 1, 5);
        TextView view = (TextView) findViewById(R.id.tv_auto_content_refresh_value);
        String text;
        if (days == 1) {
            text = AppLocale.language.equals("en") ? "Every day" : "Cada d\u00eda";
        } else {
            // Both texts are built, and the Spanish one replaces the English one whenever the
            // language is not "en".
            String spanish = Strings.surround(days, "Cada ", " d\u00edas");
            text = Strings.surround(days, "Every ", " days");
            if (!AppLocale.language.equals("en")) {
                text = spanish;
            }
        }
        view.setText(text);
    }

    /**
     * Autoplay counts as on when AUTO_NEXT_EPISODE is absent, and the button's content description
     * joins the title and the current value with ": ".
     */
    public final void updateEpisodeAutoplayText() {
        String string = getString(getSharedPreferences("PLAYBACK_SETTINGS", 0).getBoolean("AUTO_NEXT_EPISODE", true)
                ? R.string.episode_autoplay_on : R.string.episode_autoplay_off);
        ((TextView) findViewById(R.id.tv_episode_autoplay_value)).setText(string);
        findViewById(R.id.btn_episode_autoplay)
                .setContentDescription(getString(R.string.episode_autoplay_title) + ": " + string);
    }
}
