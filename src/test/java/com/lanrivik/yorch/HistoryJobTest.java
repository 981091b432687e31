package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J14: a played movie is listed in the history, opens its details and is cleared; the details' My list toggle fills the home's My list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HistoryJobTest {
    private static final String TITLE = "The Copper Lighthouse (2021)";

    /** The card whose title is name in the panel's rows, after laying the panel out; null if none. */
    private static View card(View panel, String name) {
        panel.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 960, 540);
        return find(panel, name);
    }

    private static View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (name.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPlayedMovieIsListedOpensItsDetailsAndIsClearedAndMyListTogglesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MovieDetailsActivity details = MovieDetailsJobTest.openCopperLighthouse();
        details.findViewById(R.id.btn_full_screen).performClick();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        for (int i = 0; i < 300 && player.get().player.getCurrentPosition() <= 0; i++) LoggedIn.pump(); // the stand-in's stream plays
        player.pause().stop().destroy();

        // The home's History action starts it plainly.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, new Intent(app, HistoryActivity.class)).setup().get();
        card(history.library, TITLE).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, opened.getIntExtra("STREAM_ID", -1));
        assertEquals(TITLE, opened.getStringExtra("MOVIE_NAME"));
        assertEquals("mp4", opened.getStringExtra("CONTAINER"));
        assertEquals("10", opened.getStringExtra("CATEGORY_ID"));
        history.library.actionButton.performClick(); // Clear history, confirmed in its dialog
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoggedIn.pump();
        assertNull(card(history.library, TITLE));
        assertEquals(View.VISIBLE, history.library.emptyView.getVisibility());

        // My list: the details toggle adds the movie, the home's My list tab shows it; toggled again it is gone.
        details.findViewById(R.id.btn_favorite).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("profile_selected", false)).setup().get();
        home.findViewById(R.id.tab_my_list).performClick();
        assertNotNull(card(home.personalLibraryView, TITLE));
        details.findViewById(R.id.btn_favorite).performClick();
        home.findViewById(R.id.tab_my_list).performClick();
        assertNull(card(home.personalLibraryView, TITLE));
    }
}
