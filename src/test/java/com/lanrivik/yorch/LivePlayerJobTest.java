/*
 * Runs a Robolectric TV-sized app through a real login, then opens the full-screen live player
 * directly on one channel and checks what it plays and shows. The shadowed SurfaceView gives the
 * player a usable surface, and pump() advances the main looper while leaving real time for the
 * stub servers' HTTP threads. assertPlays() compares the player's media URI and labels with the
 * now/next data the provider stub itself returns. The test then zaps by typed number and by
 * channel-up, and finally opens the channel list.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J20: after a login, the full-screen live player plays the channel, shows its now/next and zaps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = LivePlayerJobTest.DeviceSurfaceView.class)
public class LivePlayerJobTest {
    /** Robolectric's SurfaceView holder has no surface (null); a device's has one: here a valid one. */
    @org.robolectric.annotation.Implements(android.view.SurfaceView.class)
    public static final class DeviceSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
        /**
         * Built once per shadow, so every getHolder().getSurface() call hands back the same
         * surface.
         */
        private final android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        private final android.view.SurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public android.view.Surface getSurface() {
                return surface;
            }

            @Override
            public android.graphics.Rect getSurfaceFrame() {
                // 960x540 pixels matches the w960dp-h540dp mdpi qualifiers, since mdpi is one
                // pixel per dp.
                return new android.graphics.Rect(0, 0, 960, 540);
            }
        };

        @Override
        @org.robolectric.annotation.Implementation
        protected android.view.SurfaceHolder getHolder() {
            return holder;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each round idles the main looper 100 ms of virtual time, so seconds=5 gives 50 rounds. It
     * returns the first activity started by activity, or null when activity is null or nothing
     * starts.
     */
    static Intent pump(Activity activity, long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP worker threads
            Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** A fresh app process logs in demo through the login form and the content-loading splash, as LoginJobTest does. */
    static String logIn(Application app) throws Exception {
        // LoggedIn.as returns the home screen's intent, so a null here means the login or the
        // content load did not finish.
        assertNotNull(LoggedIn.as("demo", "demo1234"));
        String dns = unnamed.StubServers.url("provider");
        return dns;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The player holds the channel's stream; the channel name and the stand-in's now/next titles are shown. */
    private static void assertPlays(TvPlayerActivity tv, String dns, int id, String name) throws Exception {
        // For dns, stream 1001 this expects dns + "/live/demo/demo1234/1001.ts", the channel's
        // stream with the demo credentials in its path.
        assertEquals(dns + "/live/demo/demo1234/" + id + ".ts", tv.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(name, text(tv, R.id.tv_player_channel_name));
        // The EPG is fetched straight from the stub with the same query the app is expected to
        // use, so the expected titles come from the data and not from constants.
        JsonArray epg = JsonParser.parseReader(new InputStreamReader(new java.net.URL(dns
                + "/player_api.php?username=demo&password=demo1234&action=get_short_epg&limit=2&stream_id=" + id).openStream(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("epg_listings");
        // Listing 0 is shown as "now" and listing 1 as "next". limit=2 asks for no more than these
        // two.
        int[] views = {R.id.tv_player_now_title, R.id.tv_player_next_title};
        for (int i = 0; i < epg.size(); i++) {
            // The stub sends titles Base64-encoded, so they are decoded as UTF-8 before being
            // compared with the screen text.
            String title = new String(Base64.getDecoder().decode(epg.get(i).getAsJsonObject().get("title").getAsString()), StandardCharsets.UTF_8);
            assertEquals(title, text(tv, views[i]));
        }
    }

    @Test
    public void playsTheChannelShowsItsNowAndNextAndZaps() throws Exception {
        String dns = logIn(app);
        // MainActivity.playLiveChannel starts the player with the channel's STREAM_ID.
        TvPlayerActivity tv = Robolectric.buildActivity(TvPlayerActivity.class,
                new Intent(app, TvPlayerActivity.class).putExtra("STREAM_ID", 1001)).setup().get();
        // Five virtual seconds for the player to fetch the stream and the EPG. With a null
        // activity, pump only waits.
        pump(null, 5);
        assertPlays(tv, dns, 1001, "Harbor News 24");
        // Up to 20 more virtual seconds, stopping as soon as the player has buffered anything.
        for (int i = 0; i < 20 && tv.player.getBufferedPosition() == 0; i++) {
            pump(null, 1);
        }
        assertTrue("the stand-in's stream is read", tv.player.getBufferedPosition() > 0);

        // Digit 3 then ENTER tunes by channel number, so stream 1003 is expected.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        pump(null, 3);
        assertPlays(tv, dns, 1003, "Arena Sports 1");

        // Channel-up moves from 1003 to the next channel in the list, stream 1004.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        pump(null, 3);
        assertPlays(tv, dns, 1004, "Arena Sports 2");

        // Up opens the channel list with the focus on the playing channel.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        pump(null, 1);
        // The focused view's adapter position indexes the adapter's channel list, so this reads
        // the name of the focused row.
        assertEquals("Arena Sports 2", ((unnamed.LiveStream) tv.channelAdapter.channels.get(tv.rvChannels.getChildAdapterPosition(tv.getWindow().getDecorView().findFocus()))).getName());
    }
}
