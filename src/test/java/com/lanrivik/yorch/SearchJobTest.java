package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J12: after a login, a query typed on the search screen's own keys finds live, movie and series titles of the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SearchJobTest {
    @Test
    public void typedQueryShowsLiveMoviesAndSeriesAndAMovieOpensItsDetails() throws Exception {
        LoggedIn.as("demo", "demo1234");
        // As the home's search action starts it (MainActivityClickListener 2 and 21).
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        TextView total = type(search, "A", "R");
        assertEquals("AR", search.etSearch.getText().toString());
        assertEquals(unnamed.AppLocale.language.equals("en") ? "5 results" : "5 resultados", total.getText().toString());
        search.rvResults.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        search.rvResults.layout(0, 0, 960, 4000);
        List<String> shown = new ArrayList<>();
        View movie = null;
        for (int i = 0; i < search.rvResults.getChildCount(); i++) {
            View cell = search.rvResults.getChildAt(i);
            TextView title = cell.findViewById(R.id.tv_search_result_title);
            shown.add(title == null ? ((TextView) cell).getText().toString() : title.getText().toString());
            if (shown.get(i).startsWith("Uncle")) {
                movie = cell;
            }
        }
        assertEquals(List.of("Harbor News 24", "Arena Sports 1", "Arena Sports 2", "Uncle Bartholomew's Garden (2022)", "Corazón de Arena"), shown);
        movie.performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2003, details.getIntExtra("STREAM_ID", 0));
        assertEquals("Uncle Bartholomew's Garden (2022)", details.getStringExtra("MOVIE_NAME"));
        assertEquals("mp4", details.getStringExtra("CONTAINER"));
        assertEquals("11", details.getStringExtra("CATEGORY_ID"));
    }

    /** Types the letters on the screen's own keys and presses its search key; returns the result count view once it shows a count. */
    private static TextView type(SearchActivity search, String... letters) throws Exception {
        ViewGroup keys = search.findViewById(R.id.keyboard_grid);
        for (String letter : letters) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (keys.getChildAt(i) instanceof TextView && letter.contentEquals(((TextView) keys.getChildAt(i)).getText())) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        search.findViewById(R.id.btn_key_search).performClick();
        TextView total = search.findViewById(R.id.tv_total_results);
        for (int i = 0; i < 100 && !total.getText().toString().endsWith("results") && !total.getText().toString().endsWith("resultados"); i++) {
            LoggedIn.pump();
        }
        return total;
    }

    @Test
    public void aQueryThatMatchesNothingShowsNoResults() throws Exception {
        LoggedIn.as("demo", "demo1234");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        TextView total = type(search, "Q", "X", "Z");
        assertEquals("QXZ", search.etSearch.getText().toString());
        assertEquals(unnamed.AppLocale.language.equals("en") ? "0 results" : "0 resultados", total.getText().toString());
        assertEquals(0, search.rvResults.getAdapter().getItemCount());
    }
}
