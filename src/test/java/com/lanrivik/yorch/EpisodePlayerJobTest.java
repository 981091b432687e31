package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J10 for a series (and J8's continue watching): an episode plays, moves on to the next at its end, and the details screen resumes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EpisodePlayerJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String playing(PlayerActivity player) {
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** Plays the intent's episode, and those it moves on to, to the end (the stand-in's last 6 s) on lastUrl, then leaves; returns the player's result. */
    private static Intent playToTheEnd(Intent intent, boolean clickNext, String lastUrl) throws Exception {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        PlayerActivity player = controller.get();
        assertEquals(intent.getStringExtra("VIDEO_URL"), playing(player));
        controller.start().postCreate(null).resume().visible();
        for (int i = 0; i < 300 && (clickNext || player.player.getPlaybackState() != 4); i++) {
            LoggedIn.pump();
            if (clickNext && player.player.getPlaybackState() == 4) {
                // Auto-next is off: at the end the player offers the next episode.
                assertEquals(View.VISIBLE, player.nextEpisodeButton.getVisibility());
                assertEquals(player.getString(R.string.ui_26f98729475e), player.nextEpisodeButton.getText().toString()); // "Next episode", no countdown
                player.nextEpisodeButton.performClick();
                clickNext = false;
                assertTrue(playing(player), playing(player).endsWith("/30013.mkv"));
            }
        }
        assertEquals(lastUrl, playing(player));
        controller.pause().stop().destroy();
        return shadowOf(player).getResultIntent();
    }

    @Test
    public void anEpisodeMovesOnToTheNextAndTheDetailsScreenContinuesWhereItStopped() throws Exception {
        LoggedIn.as("demo", "demo1234");
        String series = unnamed.StubServers.url("provider") + "/series/demo/demo1234/";
        ActivityController<SeriesDetailsActivity> detailsController = Robolectric.buildActivity(SeriesDetailsActivity.class,
                new Intent(app, SeriesDetailsActivity.class).putExtra("SERIES_ID", 3001).putExtra("SERIES_NAME", "Salt and Stone")
                        .putExtra("CATEGORY_ID", "20")).setup();
        SeriesDetailsActivity details = detailsController.get();
        details.findViewById(R.id.btn_episodes).performClick();
        SeriesDetailsJobTest.click(details.rvSeasons, "Temporada 1");
        SeriesDetailsJobTest.click(details.rvEpisodes, "Salt and Stone - S01E02 - Dust");
        Intent intent = shadowOf(details).getNextStartedActivity();
        TextView resume = details.findViewById(R.id.btn_continue_watching);

        // With auto-next off (as the settings screen stores it), S01E02 plays to its end and its button plays S01E03 to the end.
        app.getSharedPreferences("PLAYBACK_SETTINGS", 0).edit().putBoolean("AUTO_NEXT_EPISODE", false).commit();
        Intent result = playToTheEnd(intent, true, series + "30013.mkv");
        String history = app.getSharedPreferences("APP_HISTORY_PREFS_" + unnamed.DeviceInfo.getProfileKey(app), 0).getString("history_list", "");
        assertTrue(history, history.contains("Salt and Stone"));
        // Back on the details screen, continue watching offers the episode after the finished one.
        shadowOf(details).receiveResult(intent, Activity.RESULT_OK, result);
        detailsController.pause().resume();
        assertEquals(View.VISIBLE, details.continueWatchingContainer.getVisibility());
        assertEquals("▶  Siguiente · T2 E1", resume.getText().toString());
        resume.performClick();
        intent = shadowOf(details).getNextStartedActivity();
        assertEquals(series + "30021.mp4", intent.getStringExtra("VIDEO_URL"));

        // With auto-next on, S02E01 moves on by itself at its end to S02E02, the last one, where continue watching stays.
        app.getSharedPreferences("PLAYBACK_SETTINGS", 0).edit().putBoolean("AUTO_NEXT_EPISODE", true).commit();
        result = playToTheEnd(intent, false, series + "30022.mp4");
        shadowOf(details).receiveResult(intent, Activity.RESULT_OK, result);
        detailsController.pause().resume();
        assertEquals("▶  Reanudar T2 E2", resume.getText().toString());
    }
}
