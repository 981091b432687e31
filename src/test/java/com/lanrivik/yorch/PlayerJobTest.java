/*
 * Robolectric tests run PlayerActivity's media3 player against StubServers' streams, stepping the
 * lifecycle with ActivityController. The first checks the start position, and that leaving saves a
 * resume position in FavoritesStore and an entry in the profile's history preferences. The second
 * checks that a 404 stream ends in a player error and leaves neither of those behind. The third
 * goes through MovieDetailsActivity's Play button, which builds an m3u8 URL, and checks that it
 * plays as HLS.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.HistoryItem;
import unnamed.StreamType;

/** J10: the movie player plays the URL from the start position and, on leaving, saves the progress and the history entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class PlayerJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheMovieFromTheStartPositionAndSavesProgressAndHistoryOnLeaving() throws Exception {
        // logIn returns the provider's base URL, which the movie URL is built from.
        String dns = LivePlayerJobTest.logIn(app);
        String url = dns + "/movie/demo/demo1234/2001.mp4", title = "The Copper Lighthouse (2021)";
        // The extras MovieDetailsActivity.launchPlayer builds.
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("VIDEO_URL", url).putExtra("START_POSITION", 2000L)
                .putExtra("RESUME_WITHOUT_PROMPT", true).putExtra("MEDIA_TITLE", title).putExtra("VOD_STREAM_ID", 2001)
                .putExtra("HISTORY_ITEM", new unnamed.Gson().toJson(new HistoryItem(2001, title, dns + "/images/movie-2001.png", StreamType.VOD, 0L, "mp4", "10", 16)));
        // Only create() runs here, so the two asserts below see what onCreate gave the player
        // before the main looper delivers any playback updates.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        PlayerActivity activity = controller.get();
        // What onCreate hands the player, before the main looper runs the player's first reports.
        assertEquals(url, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(2000L, activity.player.getCurrentPosition());
        // The rest of the lifecycle shows the activity, and then the title view is filled in.
        controller.start().postCreate(null).resume().visible();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_playback_title)).getText().toString());
        // Up to 300 rounds of 100 ms of looper time run until the position passes the 2000 ms
        // start.
        for (int i = 0; i < 300 && activity.player.getCurrentPosition() <= 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the player's loader reading the stand-in's stream
        }
        long played = activity.player.getCurrentPosition();
        assertTrue("plays on from the start position: " + played, played > 2000);

        // Leaving the screen (pause, stop, destroy) is what saves the progress. The saved value
        // may exceed played, because playback kept going between the read and the pause.
        controller.pause().stop().destroy();
        // Resume positions are keyed "vod_" plus the stream id.
        long saved = unnamed.FavoritesStore.getResumePosition(app, "vod_2001");
        assertTrue("saved " + saved + " after " + played, saved >= played);
        // History lives in a SharedPreferences file named after the profile key, opened with mode
        // 0 (MODE_PRIVATE). The list defaults to "", which contains no title.
        String history = app.getSharedPreferences("APP_HISTORY_PREFS_" + unnamed.DeviceInfo.getProfileKey(app), 0).getString("history_list", "");
        assertTrue(history, history.contains(title));
    }

    @Test
    public void aStreamTheProviderRefusesEndsInAPlayerErrorWithNoSpinnerProgressOrHistory() throws Exception {
        String dns = LivePlayerJobTest.logIn(app);
        // A movie the provider no longer has: its stream answers 404.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
                .putExtra("VIDEO_URL", dns + "/movie/demo/demo1234/2999.mp4").putExtra("MEDIA_TITLE", "Gone (2020)").putExtra("VOD_STREAM_ID", 2999)).setup();
        PlayerActivity activity = controller.get();
        // Pumps until the player reports an error, for at most 300 rounds.
        for (int i = 0; i < 300 && activity.player.getPlayerError() == null; i++) {
            LoggedIn.pump();
        }
        Throwable cause = activity.player.getPlayerError().getCause();
        // The error's cause must be media3's InvalidResponseCodeException, carrying the provider's
        // 404.
        assertEquals(404, ((androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) cause).responseCode);
        // The loading indicator has to be hidden once the error arrives.
        assertEquals(android.view.View.GONE, activity.loadingIndicator.getVisibility());
        controller.pause().stop().destroy();
        // 0 is what the store returns for vod_2999, so no position was stored for it.
        assertEquals(0L, unnamed.FavoritesStore.getResumePosition(app, "vod_2999"));
        String history = app.getSharedPreferences("APP_HISTORY_PREFS_" + unnamed.DeviceInfo.getProfileKey(app), 0).getString("history_list", "");
        assertTrue(history, !history.contains("Gone"));
    }

    @Test
    public void aMovieWhoseContainerIsM3u8PlaysItsHlsStream() throws Exception {
        LivePlayerJobTest.logIn(app);
        // The provider gives movie 2003 container_extension m3u8 (SearchJobTest: the details screen gets it as CONTAINER).
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent(app, MovieDetailsActivity.class)
                .putExtra("STREAM_ID", 2003).putExtra("MOVIE_NAME", "Uncle Bartholomew's Garden (2022)").putExtra("CONTAINER", "m3u8")
                .putExtra("CATEGORY_ID", "11")).setup().get();
        // Play is clicked only after the details job completes, so it works on the loaded details.
        for (int i = 0; i < 150 && !details.presenter().job.isCompleted(); i++) {
            LoggedIn.pump();
        }
        details.findViewById(R.id.btn_full_screen).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The URL's extension follows the CONTAINER extra, m3u8 here instead of mp4.
        assertEquals(unnamed.StubServers.url("provider") + "/movie/demo/demo1234/2003.m3u8", intent.getStringExtra("VIDEO_URL"));
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        // A position past 1000 ms shows that the HLS source got as far as playing media.
        for (int i = 0; i < 300 && activity.player.getCurrentPosition() <= 1000; i++) {
            LoggedIn.pump();
        }
        assertTrue("plays: " + activity.player.getCurrentPosition(), activity.player.getCurrentPosition() > 1000);
        // media3's HLS source read the playlist and its fragmented-MP4 segment
        assertTrue(activity.player.getCurrentManifest() instanceof androidx.media3.exoplayer.hls.HlsManifest);
        assertEquals("audio/raw", activity.player.getAudioFormat().sampleMimeType);
        controller.pause().stop().destroy();
    }
}
