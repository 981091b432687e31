package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J5 and J6: the movie and series browsers over the catalogue the login's loading splash fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class BrowseJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        logIn(app);
    }

    /** Logs in as demo through the login form and the content-loading splash, up to the home screen. */
    static void logIn(Application app) throws Exception {
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null);
        unnamed.AppContainer.getInstance().cacheBundle().currentDns = unnamed.StubServers.start().get("provider");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("skip_auto_login", true)).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo1234");
        login.findViewById(R.id.btn_login).performClick();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, runUntilStarted(login, 20)).setup().get();
        assertEquals(MainActivity.class.getName(), runUntilStarted(splash, 30).getComponent().getClassName());
    }

    static Intent runUntilStarted(Activity activity, long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            pump();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("nothing started");
    }

    static void pump() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20); // real time for the HTTP worker threads
    }

    /** Clicks the row whose text starts with label, then waits for the grid to show its items' titles. */
    private static List<View> open(RecyclerView categories, String label, RecyclerView grid, String... titles) throws Exception {
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i)).getText().toString().startsWith(label)) {
                categories.getChildAt(i).performClick();
            }
        }
        List<String> shown = new ArrayList<>();
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < 50 && !shown.equals(Arrays.asList(titles)); i++) {
            pump();
            shown.clear();
            cells.clear();
            for (int c = 0; c < grid.getChildCount(); c++) {
                cells.add(grid.getChildAt(c));
                shown.add(((TextView) grid.getChildAt(c).findViewById(R.id.kids_movie_title)).getText().toString());
            }
        }
        assertEquals(Arrays.asList(titles), shown);
        return cells;
    }

    @Test
    public void theMovieBrowserShowsACategorysMoviesAndOpensTheirDetails() throws Exception {
        // As the home screen's movies button (MainActivityClickListener action 10) starts it.
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        List<View> cells = open(movies.rvCategories, "Drama", movies.rvMovies, "The Copper Lighthouse (2021)", "Northbound Freight (2019)");
        cells.get(0).performClick();
        Intent details = shadowOf(movies).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2001, details.getIntExtra("STREAM_ID", 0));
        assertEquals("The Copper Lighthouse (2021)", details.getStringExtra("MOVIE_NAME"));
        assertEquals("mp4", details.getStringExtra("CONTAINER"));
        assertEquals("10", details.getStringExtra("CATEGORY_ID"));
        assertEquals(unnamed.StubServers.url("provider") + "/images/movie-2001.png", details.getStringExtra("STREAM_ICON"));
    }

    @Test
    public void theSeriesBrowserShowsACategorysSeriesAndOpensTheirDetails() throws Exception {
        // As the home screen's series button (MainActivityClickListener action 4) starts it.
        SeriesCategoryActivity series = Robolectric.buildActivity(SeriesCategoryActivity.class, new Intent(app, SeriesCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        List<View> cells = open(series.rvCategories, "Telenovelas", series.rvSeries, "Corazón de Arena");
        cells.get(0).performClick();
        Intent details = shadowOf(series).getNextStartedActivity();
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3002, details.getIntExtra("SERIES_ID", 0));
        assertEquals("Corazón de Arena", details.getStringExtra("SERIES_NAME"));
        assertEquals("21", details.getStringExtra("CATEGORY_ID"));
        assertEquals(unnamed.StubServers.url("provider") + "/images/series-3002.png", details.getStringExtra("SERIES_COVER"));
    }
}
