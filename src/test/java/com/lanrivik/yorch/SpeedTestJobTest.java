package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J17: the speed test opened from the settings, run against the speed-test stand-in to its end, and run again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SpeedTestJobTest {
    private static double shown(SpeedTestActivity screen, int id) {
        return Double.parseDouble(((TextView) screen.findViewById(id)).getText().toString().replace(',', '.'));
    }

    @Test
    public void theTestMeasuresLatencyDownloadAndUploadShowsThemWhenCompleteAndRunsAgain() throws Exception {
        unnamed.StubServers.start();
        // As the settings entry starts it (SettingsClickListener case 6).
        SpeedTestActivity screen = Robolectric.buildActivity(SpeedTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class)).setup().get();
        String complete = unnamed.AppLocale.language.equals("en") ? "Test complete" : "Prueba completada";
        String again = unnamed.AppLocale.language.equals("en") ? "Run again" : "Repetir prueba";
        Object firstRun = null;
        // The button starts a run; once it is complete, the same button runs the test again with a new tester.
        for (int run = 0; run < 2; run++) {
            screen.findViewById(R.id.speed_test_start).performClick();
            assertEquals("\u2014", ((TextView) screen.findViewById(R.id.speed_test_download)).getText().toString());
            assertTrue(screen.testTask != null && screen.testTask != firstRun);
            firstRun = screen.testTask;
            // Latency pings, then 2 s warm-up and 8 s measured for the download and for the upload.
            for (int i = 0; i < 600 && !again.contentEquals(screen.startButton.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertEquals(complete, screen.statusText.getText().toString());
            assertEquals(100, screen.progressBar.getProgress());
            assertTrue(shown(screen, R.id.speed_test_download) > 0);
            assertTrue(shown(screen, R.id.speed_test_upload) > 0);
            assertTrue(shown(screen, R.id.speed_test_latency) > 0);
            assertEquals(again, screen.startButton.getText().toString());
        }
    }
}
