/*
 * A Robolectric test logs in with LivePlayerJobTest.logIn, picks the vertical split card on
 * MultiScreenChooserActivity, and builds MultiScreenActivity from the intent that the click
 * started. Each slot is then clicked, which opens a channel dialog, and one row of that dialog's
 * list is clicked. Finally each slot's PlayerView must hold the picked channel's live URL and
 * label, and must read data from the stream.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J11: after a login, a multiview layout chosen and a channel picked for each screen play side by side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MultiScreenJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theVerticalSplitPlaysTwoPickedChannels() throws Exception {
        // The returned base URL is what the live URLs in the assertions are built from.
        String dns = LivePlayerJobTest.logIn(app);
        Activity chooser = Robolectric.buildActivity(MultiScreenChooserActivity.class, new Intent(app, MultiScreenChooserActivity.class)).setup().get();
        chooser.findViewById(R.id.card_multiscreen_vertical).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MultiScreenActivity.class.getName(), next.getComponent().getClassName());
        MultiScreenActivity multi = Robolectric.buildActivity(MultiScreenActivity.class, next).setup().get();
        // Each row lists one slot's clickable view, its PlayerView and its label, in that order.
        int[][] slots = {{R.id.slot_1, R.id.player_slot_1, R.id.slot_1_label}, {R.id.slot_2, R.id.player_slot_2, R.id.slot_2_label}};
        // These are positions in the dialog's channel list. Positions 0 and 2 are expected to be
        // channels 1001 and 1003.
        int[] picks = {0, 2};
        for (int s = 0; s < slots.length; s++) {
            multi.findViewById(slots[s][0]).performClick();
            // The latest dialog is the channel picker that the slot click just opened. Its list is
            // laid out at full screen size so its rows exist as children before one is clicked.
            RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_full_channels);
            channels.measure(0, 0);
            channels.layout(0, 0, 960, 540);
            channels.getChildAt(picks[s]).performClick();
        }
        String[][] expected = {{"1001", "Harbor News 24"}, {"1003", "Arena Sports 1"}};
        for (int s = 0; s < slots.length; s++) {
            androidx.media3.common.Player player = ((PlayerView) multi.findViewById(slots[s][1])).getPlayer();
            // A live URL has the form base + "/live/" + user + "/" + password + "/" + channel id +
            // ".ts".
            assertEquals(dns + "/live/demo/demo1234/" + expected[s][0] + ".ts", player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertEquals(expected[s][1], ((TextView) multi.findViewById(slots[s][2])).getText().toString());
            // Up to 20 pump rounds let the player's loader read some of the stream. A buffered
            // position above 0 shows that data arrived.
            for (int i = 0; i < 20 && player.getBufferedPosition() == 0; i++) {
                LivePlayerJobTest.pump(null, 1);
            }
            assertTrue("the stand-in's stream is read", player.getBufferedPosition() > 0);
        }
    }
}
