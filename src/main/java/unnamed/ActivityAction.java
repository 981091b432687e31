package unnamed;

import android.app.Activity;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.PlaybackDiagnosticsActivity;

import kotlin.Unit;

/**
 * Activity functions by kind: 0 the movie grid adapter over the shown movies; 1 closes the movie
 * screen when its locked starting category was not opened; 8 runs the next step on the UI thread;
 * 10 starts a new playback-diagnostics capture, replacing the old report.
 */
public final class ActivityAction implements Task {
    private final Activity activity;
    private final int kind;
    private final Task next;

    public ActivityAction(Activity activity, int kind) {
        this(activity, kind, null);
    }

    public ActivityAction(int kind, Activity activity) {
        this(activity, kind, null);
    }

    public ActivityAction(Activity activity, int kind, Task next) {
        this.activity = activity;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                MovieCategoryActivity movies = (MovieCategoryActivity) activity;
                return new MovieCategoryAdapter(movies, movies.displayedItems);
            }
            case 8:
                activity.runOnUiThread(next::invoke);
                return Unit.INSTANCE;
            case 10: {
                // The new report starts with the device header (buildReport) under a new session id.
                PlaybackDiagnosticsActivity screen = (PlaybackDiagnosticsActivity) activity;
                String sessionId = Long.toString(System.currentTimeMillis(), 36).toUpperCase(java.util.Locale.ROOT);
                java.io.File report = PlaybackDiagnostics.getReportFile(screen);
                synchronized (PlaybackDiagnostics.LOCK) {
                    report.getParentFile().mkdirs();
                    kotlin.io.FilesKt.writeText(report, PlaybackDiagnostics.buildReport(screen, sessionId), java.nio.charset.StandardCharsets.UTF_8);
                    PlaybackDiagnostics.truncated = false;
                }
                screen.getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).edit().putBoolean("enabled", true)
                        .putString("session_id", sessionId).putLong("started_at", System.currentTimeMillis()).apply();
                PlaybackDiagnostics.INSTANCE.log("SESSION", "capture_started");
                screen.refreshUi();
                return Unit.INSTANCE;
            }
            case 1:
                activity.finish();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ActivityAction kind " + kind);
        }
    }
}
