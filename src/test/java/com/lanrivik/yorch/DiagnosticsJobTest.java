package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J16: a playback capture records the player's events (movie and the home's live channel) in the report file, with the account's credentials redacted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = LivePlayerJobTest.DeviceSurfaceView.class)
public class DiagnosticsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCaptureWritesTheReportWithTheCredentialsRedacted() throws Exception {
        // The home is open, its preview playing, before the capture starts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LoggedIn.as("demo", "demo1234")).setup().get();
        LivePlayerJobTest.pump(null, 3);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.btn_playback_diagnostics).performClick();
        PlaybackDiagnosticsActivity screen = Robolectric.buildActivity(PlaybackDiagnosticsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        screen.startButton.performClick();
        assertEquals("\u25cf GRABANDO REPRODUCCI\u00d3N", screen.stateView.getText().toString());

        // The movie played as its details screen's Play starts the player.
        String url = unnamed.StubServers.url("provider") + "/movie/demo/demo1234/2001.mp4";
        Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class).putExtra("VIDEO_URL", url)
                .putExtra("MEDIA_TITLE", "The Copper Lighthouse (2021)").putExtra("VOD_STREAM_ID", 2001)).setup();
        LivePlayerJobTest.pump(null, 3);
        // and a live channel from the home's list: one press tunes the preview, a second opens it full screen
        HomeJobTest.row(home, R.id.rv_channels, "Valley Report").performClick();
        LivePlayerJobTest.pump(null, 3);
        HomeJobTest.row(home, R.id.rv_channels, "Valley Report").performClick();
        Robolectric.buildActivity(TvPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LivePlayerJobTest.pump(null, 3);
        screen.finishButton.performClick();
        assertEquals("INFORME LISTO PARA DESCARGAR", screen.stateView.getText().toString());

        File report = unnamed.PlaybackDiagnostics.getReportFile(app);
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        String session = app.getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0).getString("session_id", "");
        assertEquals("ID: " + session, screen.idView.getText().toString());
        assertTrue(text, text.contains(" PLAYBACK DIAGNOSTIC\nsession_id=" + session + "\n"));
        assertTrue(text, text.contains("| MEDIA | label=PlayerActivity title=The Copper Lighthouse (2021) uri="
                + unnamed.StubServers.url("provider") + "/movie/***/***/2001.mp4\n"));
        // PlayerEventLogger's lines for each player: the item, the load of its stream, its states (the live TV's
        // player is the one the home built, shared by its preview and the full-screen player)
        for (String[] player : new String[][]{{"PlayerActivity", "/movie/***/***/2001.mp4"}, {"MainActivity", "/live/***/***/1002.ts"}}) {
            String label = "label=" + player[0] + " ";
            assertTrue(text, text.contains("| MEDIA | transition " + label + "reason=3 uri=" + unnamed.StubServers.url("provider") + player[1] + "\n"));
            assertTrue(text, text.contains("| HTTP | action=complete " + label + "id="));
            assertTrue(text, text.contains("| STATE | " + label + "state=BUFFERING posMs=0\n"));
            assertTrue(text, text.contains("| STATE | " + label + "state=READY posMs="));
            assertTrue(text, text.contains("| TRACKS | " + label + "selected=audio{id= mime=audio/raw container=audio/wav"));
        }
        assertTrue(text, text.contains("| SESSION | capture_finished\n"));
        assertFalse(text, text.contains("demo"));
    }
}
