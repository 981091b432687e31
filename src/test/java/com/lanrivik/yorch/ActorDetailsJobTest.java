package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J9: a cast member clicked on the movie details opens the actor: TMDB's profile and the actor's titles in the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ActorDetailsJobTest {
    private static void pump(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP and database threads
        }
    }

    private static String text(View row, int child) {
        return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
    }

    @Test
    public void castMemberOpensTheActorWithTmdbProfileAndCatalogueTitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field container = unnamed.AppContainer.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(null, null); // a fresh start of the app: its container (and catalogue database) is built anew
        // English, as the settings dialog stores it: TMDB then gives the titles the names this provider uses.
        app.getSharedPreferences("APP_LANGUAGE", 0).edit().putString("language", "en").commit();
        try {
            // The catalogue loads after the login, on the screen LoginActivity starts.
            Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)
                    .putExtra("mode", "content_loading").putExtra("dns", unnamed.StubServers.start().get("provider"))
                    .putExtra("user", "demo").putExtra("pass", "demo1234")).setup().get();
            pump(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertNotNull(shadowOf(splash).getNextStartedActivity());

            MovieDetailsActivity details = MovieDetailsJobTest.openCopperLighthouse();
            ViewGroup cast = details.findViewById(R.id.cinema_cast);
            cast.measure(0, 0);
            cast.layout(0, 0, 960, 200);
            cast.getChildAt(1).performClick(); // Tomas Bell
            ActorDetailsActivity actor = Robolectric.buildActivity(ActorDetailsActivity.class,
                    shadowOf(details).getNextStartedActivity()).setup().get();
            pump(() -> !actor.actors.isEmpty() && !actor.needsFocus);
            assertEquals("Tomas Bell", actor.nameView.getText().toString());
            assertEquals("Born: 20 Nov 1971  ·  Leeds, England", actor.subtitle.getText().toString());
            assertEquals("Tomas Bell is a character actor with a long stage career.", actor.biography.getText().toString());

            ViewGroup rows = actor.findViewById(R.id.actor_content);
            rows.measure(0, 0);
            rows.layout(0, 0, 960, 1600);
            ViewGroup movies = actor.findViewById(R.id.actor_movies);
            ViewGroup series = actor.findViewById(R.id.actor_series);
            assertEquals("Movies  ·  2", text((View) movies.getParent(), 0));
            assertEquals("The Copper Lighthouse (2021)", text(movies.getChildAt(0), 1));
            assertEquals("Father Anselm", text(movies.getChildAt(0), 2));
            assertEquals("Northbound Freight (2019)", text(movies.getChildAt(1), 1));
            assertEquals("Series  ·  1", text((View) series.getParent(), 0));
            assertEquals("Salt and Stone", text(series.getChildAt(0), 1));

            movies.getChildAt(1).performClick();
            Intent next = shadowOf(actor).getNextStartedActivity();
            assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2002, next.getIntExtra("STREAM_ID", -1));
            assertEquals("mkv", next.getStringExtra("CONTAINER"));
        } finally {
            unnamed.SettingsStore.applyLanguage("es");
        }
    }
}
