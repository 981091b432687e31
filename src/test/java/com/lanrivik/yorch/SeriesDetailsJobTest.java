/*
 * Robolectric tests drive SeriesDetailsActivity against the provider's get_series_info data after
 * a LoggedIn login. click waits for a row showing a given text anywhere in its view tree and
 * clicks it, and shows does the tree search. The tests open the episode list, choose a season and
 * then an episode, and check the PlayerActivity intent, including the ordered episode JSON used
 * for the next-episode button. They also check PLAY_NOW, an unknown series, the recommendations
 * row and the next-episode button's visibility.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J8: a series' seasons and episodes from the provider's get_series_info; an episode opens the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SeriesDetailsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the row of list that shows text, and clicks it. */
    static void click(RecyclerView list, String text) throws Exception {
        // Each of up to 100 rounds pumps once and then scans the laid-out rows. The first row that
        // shows text is clicked, and the method returns at once.
        for (int i = 0; i < 100; i++) {
            LoggedIn.pump();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    list.getChildAt(c).performClick();
                    return;
                }
            }
        }
        // The loop ran out without a match, so the test fails with the text it was looking for.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches depth first. A TextView matches on exactly equal text, and a ViewGroup matches when
     * any descendant does. For a view that is not a group the loop condition is false at once, so
     * it runs zero times.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSeasonsEpisodesLoadAndAnEpisodeOpensThePlayerWithItsStreamUrl() throws Exception {
        LoggedIn.as("demo", "demo1234");
        String provider = unnamed.StubServers.url("provider");
        // As a click on a series of the series browser builds it (ClickActionListener case 24).
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, new Intent(app, SeriesDetailsActivity.class)
                .putExtra("SERIES_ID", 3001).putExtra("SERIES_NAME", "Salt and Stone")
                .putExtra("SERIES_COVER", provider + "/images/series-3001.png").putExtra("CATEGORY_ID", "20")).setup().get();
        // The episodes section has to be opened before the seasons and episodes lists can be
        // clicked.
        details.findViewById(R.id.btn_episodes).performClick();
        click(details.rvSeasons, "Temporada 2");
        click(details.rvEpisodes, "Salt and Stone - S02E02 - Fault Line");
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // An episode URL uses the episode id and the episode's own extension: 30022 here gives
        // .mp4, while the PLAY_NOW test expects .mkv for 30011.
        assertEquals(provider + "/series/demo/demo1234/30022.mp4", player.getStringExtra("VIDEO_URL"));
        assertEquals("30022", player.getStringExtra("EPISODE_ID"));
        assertEquals(3001, player.getIntExtra("SERIES_ID", 0));
        assertEquals("Salt and Stone", player.getStringExtra("MEDIA_TITLE"));
        // The player gets the whole series in order, for its next-episode button.
        String episodes = player.getStringExtra("SERIES_EPISODES_JSON");
        // The regex needs the array to begin with episode 30011 and to hold 30013 before 30022, so
        // season 1's episodes come before season 2's.
        org.junit.Assert.assertTrue(episodes, episodes.matches("\\[\\{\"id\":\"30011\".*\"id\":\"30013\".*\"id\":\"30022\".*"));
    }

    @Test
    public void aSeriesOpenedWithPlayNowStartsItsFirstEpisodeOnce() throws Exception {
        LoggedIn.as("demo", "demo1234");
        String provider = unnamed.StubServers.url("provider");
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, new Intent(app, SeriesDetailsActivity.class)
                .putExtra("SERIES_ID", 3001).putExtra("SERIES_NAME", "Salt and Stone").putExtra("CATEGORY_ID", "20")
                .putExtra("PLAY_NOW", true)).setup().get();
        Intent player = LoggedIn.started(details, 10);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(provider + "/series/demo/demo1234/30011.mkv", player.getStringExtra("VIDEO_URL"));
        // The extra is spent, so a later load of the episodes does not play again.
        org.junit.Assert.assertFalse(details.getIntent().hasExtra("PLAY_NOW"));
    }

    @Test
    public void aSeriesTheProviderDoesNotKnowShowsNoEpisodesAndPlayStartsNothing() throws Exception {
        LoggedIn.as("demo", "demo1234");
        // get_series_info answers {} for an id the provider does not have.
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, new Intent(app, SeriesDetailsActivity.class)
                .putExtra("SERIES_ID", 3999).putExtra("SERIES_NAME", "Gone Series").putExtra("CATEGORY_ID", "20")).setup().get();
        TextView empty = details.findViewById(R.id.cinema_episode_empty);
        // Waits until the empty-list text appears, which happens once the empty series answer has
        // been handled.
        for (int i = 0; i < 100 && !empty.getText().toString().equals("No hay episodios disponibles"); i++) {
            LoggedIn.pump();
        }
        assertEquals("No hay episodios disponibles", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Both counts read 0, in the Spanish plural form.
        assertEquals("0 temporadas \u00b7 0 episodios", details.tvSeasonCount.getText().toString());
        // With no episodes, Play only shows the toast and starts no activity.
        details.btnFullScreen.performClick();
        assertEquals("No hay episodios disponibles", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** TMDB's recommendations for a series that the catalogue's series hold (TMDB 8002 is the catalogue's 3002). */
    @Test
    public void theRecommendationsRowListsTheCatalogueSeries() throws Exception {
        LoggedIn.as("demo", "demo1234");
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, new Intent(app, SeriesDetailsActivity.class)
                .putExtra("SERIES_ID", 3001).putExtra("SERIES_NAME", "Salt and Stone").putExtra("CATEGORY_ID", "20")).setup().get();
        // The session store's job may still be null just after setup, so the wait goes on until a
        // job exists and has completed.
        for (int i = 0; i < 150 && (details.getSessionStore().job == null || !details.getSessionStore().job.isCompleted()); i++) {
            LoggedIn.pump();
        }
        // Reuses MovieDetailsJobTest.row, which also returns an empty list if the row is hidden.
        assertEquals(java.util.List.of("Corazón de Arena"), MovieDetailsJobTest.row(details, R.id.rv_suggested));
    }

    @Test
    public void theSeasonsEpisodesLoadAndTheNextEpisodeButtonShowsOnAnEpisodeThatHasANextOne() throws Exception {
        LoggedIn.as("demo", "demo1234");
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, new Intent(app, SeriesDetailsActivity.class)
                .putExtra("SERIES_ID", 3001).putExtra("SERIES_NAME", "Salt and Stone").putExtra("CATEGORY_ID", "20")).setup().get();
        details.findViewById(R.id.btn_episodes).performClick();
        click(details.rvSeasons, "Temporada 2");
        click(details.rvEpisodes, "Salt and Stone - S02E01 - Aftershock");
        // S02E01 has S02E02 after it, so the button is visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_next_episode).getVisibility());
        // The last episode has no next one.
        click(details.rvEpisodes, "Salt and Stone - S02E02 - Fault Line");
        assertEquals(View.GONE, details.findViewById(R.id.btn_next_episode).getVisibility());
    }
}
