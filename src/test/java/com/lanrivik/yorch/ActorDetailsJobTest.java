/*
 * Robolectric tests that open an actor screen from a movie details screen's cast row. They check
 * the name, birth line and biography it shows, then its movie and series rows and where a movie
 * row leads. openCastMember drives the shared path: it reuses MovieDetailsJobTest's opened details
 * screen, lays out the cast row, clicks one member and starts the recorded intent as an
 * ActorDetailsActivity. It then pumps until that activity's loadJob completes. pump interleaves
 * main-looper time with real sleeps because the loads finish on other threads.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

/** J9: a cast member clicked on the movie details opens the actor: TMDB's profile and the actor's titles in the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ActorDetailsJobTest {
    /**
     * Gives up silently after 300 rounds (300 × 100 ms, about 30 s of looper time), so a load that
     * never ends shows up as the following assertions failing rather than as a timeout.
     */
    private static void pump(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // real time for the HTTP and database threads
        }
    }

    private static String text(View row, int child) {
        return ((TextView) ((ViewGroup) row).getChildAt(child)).getText().toString();
    }

    /** The actor screen of The Copper Lighthouse's cast member at [index], once its load (stored profile, then TMDB's) is done. */
    private static ActorDetailsActivity openCastMember(int index) throws Exception {
        MovieDetailsActivity details = MovieDetailsJobTest.openCopperLighthouse();
        ViewGroup cast = details.findViewById(R.id.cinema_cast);
        // Measuring and laying out the cast row gives it a size before its children are fetched by
        // index and clicked.
        cast.measure(0, 0);
        cast.layout(0, 0, 960, 200);
        cast.getChildAt(index).performClick();
        // performClick only records the intent in Robolectric's shadow; the actor screen exists
        // once it is built from getNextStartedActivity and setup runs its lifecycle.
        ActorDetailsActivity actor = Robolectric.buildActivity(ActorDetailsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        pump(() -> actor.loadJob.isCompleted());
        return actor;
    }

    @Test
    public void castMemberOpensTheActorWithTmdbProfileAndCatalogueTitles() throws Exception {
        // In Spanish, the app's default: TMDB's names of the actor's titles differ from the provider's.
        ActorDetailsActivity actor = openCastMember(0); // Marta Quiroga
        assertEquals("Marta Quiroga", actor.nameView.getText().toString());
        assertEquals("Nacimiento: 3 abr 1986  ·  Vigo, Spain", actor.subtitle.getText().toString());
        assertEquals("Marta Quiroga es una actriz conocida por sus dramas costeros.", actor.biography.getText().toString());

        ViewGroup rows = actor.findViewById(R.id.actor_content);
        // Laid out tall (1600) so both the movies and the series rows have their children before
        // they are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 960, 1600);
        ViewGroup movies = actor.findViewById(R.id.actor_movies);
        ViewGroup series = actor.findViewById(R.id.actor_series);
        // Each row's header is child 0 of the row's parent and carries the count after the dot; in
        // each item, child 1 is the title and child 2 the role.
        assertEquals("Películas  ·  2", text((View) movies.getParent(), 0));
        assertEquals("The Copper Lighthouse (2021)", text(movies.getChildAt(0), 1));
        assertEquals("Elena", text(movies.getChildAt(0), 2));
        assertEquals("Paper Planes Over Lisbon (2026)", text(movies.getChildAt(1), 1));
        assertEquals("Series  ·  1", text((View) series.getParent(), 0));
        assertEquals("Salt and Stone", text(series.getChildAt(0), 1));

        // The second movie must start MovieDetailsActivity with its catalogue stream id and
        // container; the -1 default makes a missing extra fail the check.
        movies.getChildAt(1).performClick();
        Intent next = shadowOf(actor).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2004, next.getIntExtra("STREAM_ID", -1));
        assertEquals("mp4", next.getStringExtra("CONTAINER"));
    }

    @Test
    public void anActorWithoutASpanishBiographyShowsTheEnglishOne() throws Exception {
        // A cast member whose profile has no Spanish biography: the screen must fall back to the
        // English text.
        ActorDetailsActivity actor = openCastMember(1); // Tomas Bell
        assertEquals("Tomas Bell is a character actor with a long stage career.", actor.biography.getText().toString());
    }
}
