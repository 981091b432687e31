/*
 * Robolectric tests drive MovieDetailsActivity on a landscape TV configuration and check what it
 * shows once its presenter's job has completed, with the provider and TMDB data coming from
 * StubServers. openCopperLighthouse logs in through LoggedIn and then calls copperLighthouse,
 * which builds the screen and waits for the job. A second open can reuse the existing login by
 * calling copperLighthouse alone. The text and row helpers read the finished views.
 * SeriesDetailsJobTest also uses row for its own suggestion row.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J7: a provider movie's details screen shows TMDB's details and cast; Play opens the player on the movie's stream. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MovieDetailsJobTest {
    /**
     * The cast means id must name a TextView, or any subclass of it, in a's layout. Otherwise a
     * ClassCastException ends the test.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logged in to the provider stand-in, the movie list's item click on provider movie 2001 (TMDB 7001). */
    static MovieDetailsActivity openCopperLighthouse() throws Exception {
        // The login has to come before the activity is built, because the Play URL asserted later
        // holds these credentials.
        LoggedIn.as("demo", "demo1234");
        return copperLighthouse();
    }

    /** The movie list's item click on provider movie 2001, once its TMDB load is done. */
    private static MovieDetailsActivity copperLighthouse() throws Exception {
        // Opens the screen with no new login, so it works only after openCopperLighthouse or
        // LoggedIn.as has run in the same test.
        Application app = RuntimeEnvironment.getApplication();
        // The (String) cast on null picks the String overload of putExtra, since a bare null would
        // be ambiguous. This gives the screen a movie with no poster URL.
        Intent intent = new Intent(app, MovieDetailsActivity.class).putExtra("STREAM_ID", 2001)
                .putExtra("MOVIE_NAME", "The Copper Lighthouse (2021)").putExtra("STREAM_ICON", (String) null)
                .putExtra("CONTAINER", "mp4").putExtra("CATEGORY_ID", "10");
        // setup() runs create, start, postCreate, resume and visible, so the presenter's TMDB load
        // has already begun when the wait loop starts.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // Each round moves the main looper's clock on by 100 ms, and the loop stops as soon as the
        // job completes. After 150 rounds it gives up without failing, so a slow load shows up as
        // a wrong value in the caller's asserts.
        for (int i = 0; i < 150 && !details.presenter().job.isCompleted(); i++) { // the TMDB load job
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP worker threads
        }
        return details;
    }

    @Test
    public void tmdbDetailsAndCastShowAndPlayOpensTheMovieStream() throws Exception {
        MovieDetailsActivity details = openCopperLighthouse();
        assertEquals("TMDB  ★ 7.4", text(details, R.id.tv_rating));
        assertEquals("Drama", text(details, R.id.tv_genres_list));
        assertEquals("PELÍCULA  ·  2021  ·  1 h 42 min", text(details, R.id.tv_subtitle));
        assertEquals("La hija del farero restaura un faro y descubre el pasado de su familia.", text(details, R.id.tv_synopsis));
        // cast.measure(0, 0) passes an UNSPECIFIED spec, then the row is laid out 960 by 200 so
        // that its cast cards are in place before being read. Child 1 of a card holds the actor's
        // name and child 2 the character.
        ViewGroup cast = details.findViewById(R.id.cinema_cast);
        cast.measure(0, 0);
        cast.layout(0, 0, 960, 200);
        ViewGroup first = (ViewGroup) cast.getChildAt(0);
        assertEquals("Marta Quiroga", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("Elena", ((TextView) first.getChildAt(2)).getText().toString());

        // Play builds the URL as provider base + "/movie/" + user + "/" + password + "/" + stream
        // id + "." + container. Here that is .../movie/demo/demo1234/2001.mp4.
        details.findViewById(R.id.btn_full_screen).performClick();
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(unnamed.StubServers.url("provider") + "/movie/demo/demo1234/2001.mp4", player.getStringExtra("VIDEO_URL"));
        assertEquals(2001, player.getIntExtra("VOD_STREAM_ID", -1));
    }

    @Test
    public void anOverviewTmdbHasOnlyInEnglishShowsOnTheSpanishDetailsAndIsKept() throws Exception {
        // Starts the servers so that data() can be edited before openCopperLighthouse logs in and
        // loads the movie.
        unnamed.StubServers.start();
        com.google.gson.JsonObject movie = unnamed.StubServers.data().getAsJsonObject("tmdb").getAsJsonArray("movies").get(0).getAsJsonObject();
        com.google.gson.JsonObject spanish = movie.getAsJsonObject("translations").getAsJsonObject("es");
        // remove hands back the Spanish overview, which is kept so the finally block can put it
        // back.
        com.google.gson.JsonElement overview = spanish.remove("overview");
        String english = movie.get("overview").getAsString();
        try {
            assertEquals(english, text(openCopperLighthouse(), R.id.tv_synopsis));
            // Changing the English overview after the first open checks the kept text. The second
            // screen still expects the old English text, so the overview is not taken from a new
            // details call.
            movie.addProperty("overview", "A text a second details call would show.");
            assertEquals(english, text(copperLighthouse(), R.id.tv_synopsis));
        } finally {
            // The data is shared by later tests, so both overviews are restored even when an
            // assert fails.
            spanish.add("overview", overview);
            movie.addProperty("overview", english);
        }
    }

    /**
     * Returns the content descriptions of the RecyclerView's laid-out children. A row that is not
     * VISIBLE counts as empty, so a hidden suggestions row compares equal to List.of().
     */
    static java.util.List<String> row(Activity a, int id) {
        androidx.recyclerview.widget.RecyclerView row = a.findViewById(id);
        java.util.List<String> names = new java.util.ArrayList<>();
        if (row.getVisibility() != android.view.View.VISIBLE) {
            return names;
        }
        // A RecyclerView creates its item views only during layout, so the row is measured and
        // then laid out 960 by 300 before its children are read. Only the items that fit in that
        // box are returned.
        row.measure(0, 0);
        row.layout(0, 0, 960, 300);
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(row.getChildAt(i).getContentDescription().toString());
        }
        return names;
    }

    /** TMDB's recommendations and similar titles that the catalogue holds (matched by TMDB id, whose Spanish names differ). */
    @Test
    public void recommendationsAndSimilarRowsListTheCatalogueTitles() throws Exception {
        MovieDetailsActivity details = openCopperLighthouse();
        // The recommendations row keeps TMDB's order and holds only titles the catalogue has.
        assertEquals(java.util.List.of("Northbound Freight (2019)", "Paper Planes Over Lisbon (2026)"), row(details, R.id.rv_suggested));
        // Similar titles already recommended are left out.
        assertEquals(java.util.List.of("Uncle Bartholomew's Garden (2022)"), row(details, R.id.cinema_similar));
    }

    /**
     * Stream 2999 is one that TMDB's data does not hold. The intent has no STREAM_ICON extra, and
     * the wait uses LoggedIn.pump instead of idling the looper.
     */
    @Test
    public void aTitleTmdbDoesNotKnowShowsTheUnavailableStory() throws Exception {
        LoggedIn.as("demo", "demo1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("STREAM_ID", 2999)
                .putExtra("MOVIE_NAME", "Gone Title (2020)").putExtra("CONTAINER", "mp4").putExtra("CATEGORY_ID", "10");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 150 && !details.presenter().job.isCompleted(); i++) {
            LoggedIn.pump();
        }
        // With nothing loaded, the title falls back to the MOVIE_NAME extra as given, year
        // included.
        assertEquals("Gone Title (2020)", text(details, R.id.tv_title));
        assertEquals("Informaci\u00f3n no disponible por el momento.", text(details, R.id.tv_synopsis));
    }
}
