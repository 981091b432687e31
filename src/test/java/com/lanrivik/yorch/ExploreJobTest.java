/*
 * Robolectric tests of the home's highlights rails, hero and explore banner, which rank catalogue
 * titles by the TMDB weekly trending data that StubServers serves. Several tests change that
 * shared JSON in place before logging in and restore it in finally, so later tests see the
 * original data. texts flattens a view tree into its TextView texts, each followed by '|', and
 * shown pumps until a given string contains a marker. The assertions then look for runs of titles
 * in the flattened string.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J22: after a login, the home's TOP rails and explore banner follow the TMDB stand-in's weekly trending, matched to the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ExploreJobTest {

    /**
     * Depth-first, children in index order; views that are neither TextView nor ViewGroup add
     * nothing. For example, a group holding "A" and a nested group with "B" and "C" gives
     * "A|B|C|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Pumps until what shows contains the text, then returns it. */
    private static String shown(Supplier<String> what, String text) throws Exception {
        // After 100 pumps it returns the text anyway, so the caller's assertion reports what was
        // on screen.
        for (int i = 0; i < 100 && !what.get().contains(text); i++) LoggedIn.pump();
        return what.get();
    }

    /**
     * Clicks the choice and checks that the next started activity is MovieDetailsActivity with the
     * expected stream id and name.
     */
    private static void assertOpensMovie(MainActivity main, View choice, int streamId, String name) {
        choice.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(streamId, details.getIntExtra("STREAM_ID", 0));
        assertEquals(name, details.getStringExtra("MOVIE_NAME"));
    }

    @Test
    public void theTopRailsAndTheExploreBannerRankTheCatalogueByTmdbsWeeklyTrending() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.as("demo", "demo1234")).setup().get();
        main.findViewById(R.id.tab_highlights).performClick();
        ViewGroup rails = main.findViewById(R.id.cinema_rails);
        // Trending this week (by popularity): 7004, 7001, 7002, 7003, the catalogue's 2004, 2001, 2002, 2003.
        String top = shown(() -> texts(rails), " · Películas|");
        // The four matched titles must appear as one unbroken run in the flattened rail, so a
        // title placed between them fails the check.
        assertTrue(top, top.contains("|Paper Planes Over Lisbon (2026)|The Copper Lighthouse (2021)|Northbound Freight (2019)|Uncle Bartholomew's Garden (2022)|"));
        // The hero shows the first title with TMDB's Spanish synopsis and its rank.
        TextView synopsis = main.findViewById(R.id.cinema_browse_synopsis);
        shown(() -> synopsis.getText().toString(), "Dos desconocidos se escriben con aviones de papel de balcón a balcón.");
        assertEquals("Paper Planes Over Lisbon", ((TextView) main.findViewById(R.id.cinema_browse_title)).getText().toString());
        String hero = texts(main.cinemaBrowseView);
        assertTrue(hero, hero.contains("|PELÍCULA    ·    ★ 7.9    ·    TOP 1 "));
        // Child 2 of the first rail holds its cards; focusing the second card, without clicking,
        // must move the hero to that movie's synopsis.
        ViewGroup cards = (ViewGroup) ((ViewGroup) rails.getChildAt(0)).getChildAt(2);
        cards.getChildAt(1).requestFocus();
        shown(() -> synopsis.getText().toString(), "La hija del farero restaura un faro y descubre el pasado de su familia.");
        assertOpensMovie(main, cards.getChildAt(1), 2001, "The Copper Lighthouse (2021)");

        // Down to the series TOP: 8001, 8002 are the catalogue's 3001, 3002.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down press and release are sent through the activity as a pair so the home moves focus
        // to the next rail.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        top = shown(() -> texts(rails), " · Series|");
        // The empty-state text sits between the series header and the two series in the flattened
        // tree, so it is part of the expected run.
        assertTrue(top, top.contains(" · Series|Sin títulos disponibles|Salt and Stone|Corazón de Arena|"));
        // TMDB's Winter Crossing (2022) is not the catalogue's Winter Crossing (2015), which has no TMDB id: the years disagree.
        assertFalse(top, top.contains("Winter Crossing"));

        // The explore tab's banner is the week's top movie in the app language; its details' Watch opens it.
        main.findViewById(R.id.tab_explore).performClick();
        // The banner shows the movie's Spanish TMDB title, not the catalogue name the rails use.
        String banner = shown(() -> texts(main.exploreLayout), "Aviones de papel sobre Lisboa|");
        assertTrue(banner, banner.startsWith("Aviones de papel sobre Lisboa|Dos desconocidos se escriben con aviones de papel de balcón a balcón.|"));
        main.findViewById(R.id.btn_explore_details).performClick();
        assertEquals(View.VISIBLE, main.modalDetails.getVisibility());
        TextView meta = main.findViewById(R.id.tv_modal_meta); // with the genres of the TMDB details
        // Meta reads the release date and then the genres from the TMDB details; shown waits for
        // the genres to arrive.
        assertEquals("2026-03-06  Comedy, Romance", shown(() -> meta.getText().toString(), "Comedy"));
        assertOpensMovie(main, main.watchButton, 2004, "Paper Planes Over Lisbon (2026)");
    }

    @Test
    public void whenTmdbRateLimitsTheWeeklyListTheTopListsTheRecentlyAddedTitles() throws Exception {
        // The stub servers are started before their data is read and changed.
        unnamed.StubServers.start();
        com.google.gson.JsonObject tmdb = unnamed.StubServers.data().getAsJsonObject("tmdb");
        // The flag is set only for the try block; finally removes it so other tests get trending
        // again.
        tmdb.addProperty("rate_limit_trending", true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.as("demo", "demo1234")).setup().get();
            main.findViewById(R.id.tab_highlights).performClick();
            String top = shown(() -> texts(main.findViewById(R.id.cinema_rails)), " · Películas|");
            // The catalogue's newest movies instead, the adult category's Velvet Hours (2020) left out.
            assertTrue(top, top.contains("|Paper Planes Over Lisbon (2026)|Uncle Bartholomew's Garden (2022)|The Copper Lighthouse (2021)|"
                    + "Northbound Freight (2019)|Owl Island (2018)|"));
        } finally {
            tmdb.remove("rate_limit_trending");
        }
    }

    /** Runs the job with the TMDB stand-in's weekly series set to series, then puts them back. */
    private static void withWeeklySeries(com.google.gson.JsonArray series, Callable<Void> job) throws Exception {
        // Swaps the tv array for the job's duration; finally puts the original array back even if
        // the job throws.
        unnamed.StubServers.start();
        com.google.gson.JsonObject tmdb = unnamed.StubServers.data().getAsJsonObject("tmdb");
        com.google.gson.JsonArray tv = tmdb.getAsJsonArray("tv");
        tmdb.add("tv", series);
        try {
            job.call();
        } finally {
            tmdb.add("tv", tv);
        }
    }

    @Test
    public void aWeeklySeriesListThatMatchesNothingLeavesTheSeriesTopEmptyAndTheHomeOpens() throws Exception {
        // An empty weekly series list matches no catalogue series, yet the login must still reach
        // MainActivity and the movie TOP must still fill.
        withWeeklySeries(new com.google.gson.JsonArray(), () -> {
            Intent home = LoggedIn.as("demo", "demo1234");
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            main.findViewById(R.id.tab_highlights).performClick();
            String top = shown(() -> texts(main.findViewById(R.id.cinema_rails)), " · Películas|");
            assertTrue(top, top.contains("|Paper Planes Over Lisbon (2026)|The Copper Lighthouse (2021)|"));
            return null;
        });
    }

    @Test
    public void aWeeklySeriesListThatCantBeHadSendsTheLoginBackWithTheTopMessage() throws Exception {
        // A malformed series breaks the stand-in's weekly series answer.
        unnamed.StubServers.start();
        // deepCopy leaves the shared tv array unchanged; the bare string element is added only to
        // the copy the job uses.
        com.google.gson.JsonArray broken = unnamed.StubServers.data().getAsJsonObject("tmdb").getAsJsonArray("tv").deepCopy();
        broken.add("broken");
        withWeeklySeries(broken, () -> {
            // Cleared first so the assertion below sees only the message this failed load sets.
            LoginActivity.pendingLoginMessage = null;
            SplashActivity splash = LoggedIn.loading("demo", "demo1234");
            // Task by task (its loading animations outlive the failure), as LoginJobTest does: it goes back to the login it came from.
            for (int i = 0; i < 20000 && !splash.isFinishing(); i++) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                Thread.sleep(1);
            }
            assertTrue(splash.isFinishing());
            assertEquals("No se pudieron preparar los TOP. Comprueba tu conexión y vuelve a seleccionar el perfil.", LoginActivity.pendingLoginMessage);
            return null;
        });
    }

    @Test
    public void aProviderRatingOfEightOutOfTenShowsAsEightOnTheTopHero() throws Exception {
        unnamed.StubServers.start();
        // The loop keeps the last provider movie whose id is 2004.
        com.google.gson.JsonObject movie = null; // Paper Planes Over Lisbon, the TOP 1
        for (com.google.gson.JsonElement m : unnamed.StubServers.data().getAsJsonObject("provider").getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("id").getAsInt() == 2004) movie = m.getAsJsonObject();
        }
        // The original rating element is kept so finally can put it back after the test.
        com.google.gson.JsonElement rating = movie.get("rating");
        movie.addProperty("rating", "8/10");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.as("demo", "demo1234")).setup().get();
            main.findViewById(R.id.tab_highlights).performClick();
            String hero = shown(() -> texts(main.cinemaBrowseView), "TOP 1 ");
            // The provider's "8/10" must show as 8.0 with one decimal, in the same place the
            // unchanged data shows 7.9.
            assertTrue(hero, hero.contains("|PELÍCULA    ·    ★ 8.0    ·    TOP 1 "));
        } finally {
            movie.add("rating", rating);
        }
    }
}
