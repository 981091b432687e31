/*
 * Robolectric tests drive SearchActivity after a login. They type queries on its own on-screen
 * keys or into etSearch, run the search with the search key or a filter button, and read the
 * result rows. search() types, runs, waits and lays out the list, then checks the summary line
 * against the title count and the active filter. A movie result opens MovieDetailsActivity with
 * the movie's extras. Adult categories are left out. The summary follows the stored app language.
 */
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
    /** The search screen as the home's search action starts it (MainActivityClickListener 2 and 21), after a login. */
    private static SearchActivity searchScreen() throws Exception {
        LoggedIn.as("demo", "demo1234");
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    /**
     * Types the letters on the screen's own keys (or clicks the view id), runs the search and returns the rows it lists: the
     * titles, each kind's under its header row ("Películas · 1").
     */
    private static List<String> search(SearchActivity search, String letters, int click) throws Exception {
        // Each letter clicks every key TextView whose text equals it, so an empty string types
        // nothing and only the click below runs the search.
        ViewGroup keys = search.findViewById(R.id.keyboard_grid);
        for (char letter : letters.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (keys.getChildAt(i) instanceof TextView && String.valueOf(letter).contentEquals(((TextView) keys.getChildAt(i)).getText())) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        search.findViewById(click).performClick();
        TextView total = search.findViewById(R.id.tv_total_results);
        // Waits until the summary reads as results or as no results. "result" matches both the
        // Spanish "resultados" and the English "results".
        for (int i = 0; i < 100 && !total.getText().toString().contains("result") && !total.getText().toString().startsWith("No encontramos"); i++) {
            LoggedIn.pump();
        }
        // The list is given a 4000-pixel height with EXACTLY specs so that every row is laid out
        // and can be read as a child.
        search.rvResults.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        search.rvResults.layout(0, 0, 960, 4000);
        List<String> shown = new ArrayList<>();
        int titles = 0;
        for (int i = 0; i < search.rvResults.getChildCount(); i++) {
            View cell = search.rvResults.getChildAt(i);
            TextView title = cell.findViewById(R.id.tv_search_result_title);
            // Rows without a tv_search_result_title are the header rows, which are plain
            // TextViews, so only title rows are counted.
            shown.add(title == null ? ((TextView) cell).getText().toString() : title.getText().toString());
            if (title != null) titles++;
        }
        // For example, "AR" finds 3 live titles, 1 movie and 1 series, which gives "5 resultados ·
        // Separados por tipo". With a filter set, the ending becomes "Filtro activo".
        assertEquals(titles == 0 ? "No encontramos resultados. Prueba otro título."
                : titles + " resultados · " + (search.filter == null ? "Separados por tipo" : "Filtro activo"), total.getText().toString());
        return shown;
    }

    @Test
    public void typedQueryShowsLiveMoviesAndSeriesAndAMovieOpensItsDetails() throws Exception {
        SearchActivity search = searchScreen();
        List<String> shown = search(search, "AR", R.id.btn_key_search);
        assertEquals("AR", search.etSearch.getText().toString());
        assertEquals(List.of("TV en vivo · 3", "Harbor News 24", "Arena Sports 1", "Arena Sports 2",
                "Películas · 1", "Uncle Bartholomew's Garden (2022)", "Series · 1", "Corazón de Arena"), shown);
        // Index 5 is the movie: the live header and three channels take 0 to 3, and the Películas
        // header takes 4.
        View movie = search.rvResults.getChildAt(5);
        movie.performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2003, details.getIntExtra("STREAM_ID", 0));
        assertEquals("Uncle Bartholomew's Garden (2022)", details.getStringExtra("MOVIE_NAME"));
        // The details intent carries the movie's own container, m3u8, which PlayerJobTest relies
        // on.
        assertEquals("m3u8", details.getStringExtra("CONTAINER"));
        assertEquals("11", details.getStringExtra("CATEGORY_ID"));
    }

    @Test
    public void adultCategoriesAreLeftOutAndTheFiltersKeepOneKind() throws Exception {
        SearchActivity search = searchScreen();
        // "Velvet Hours" matches too, but its category (Adultos) is an adult one.
        assertEquals(List.of("Películas · 1", "Paper Planes Over Lisbon (2026)"), search(search, "VE", R.id.btn_key_search));
        // Clearing the field lets the next typing start a new query. Later calls that type "" keep
        // "AR" in the field, so each filter button searches "AR" again.
        search.etSearch.setText("");
        assertEquals(List.of("TV en vivo · 3", "Harbor News 24", "Arena Sports 1", "Arena Sports 2"), search(search, "AR", R.id.search_filter_live));
        assertEquals(List.of("Películas · 1", "Uncle Bartholomew's Garden (2022)"), search(search, "", R.id.search_filter_movies));
        assertEquals(List.of("Series · 1", "Corazón de Arena"), search(search, "", R.id.search_filter_series));
    }

    @Test
    public void aQueryThatMatchesNothingShowsNoResults() throws Exception {
        SearchActivity search = searchScreen();
        // A search with no match also adds no header rows, so the adapter is empty.
        assertEquals(List.of(), search(search, "QXZ", R.id.btn_key_search));
        assertEquals("QXZ", search.etSearch.getText().toString());
        assertEquals(0, search.rvResults.getAdapter().getItemCount());
    }

    @Test
    public void withTheAppInEnglishTheSummaryReadsInEnglish() throws Exception {
        // The language the settings stored, read by the login at start-up.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LANGUAGE", 0).edit().putString("language", "en").commit();
        try {
            SearchActivity search = searchScreen();
            search.etSearch.setText("AR");
            search.findViewById(R.id.btn_key_search).performClick();
            TextView total = search.findViewById(R.id.tv_total_results);
            for (int i = 0; i < 100 && !total.getText().toString().contains("result"); i++) {
                LoggedIn.pump();
            }
            assertEquals("5 results · Grouped by type", total.getText().toString());
        } finally {
            // Switches the language back to Spanish, so later tests still match Spanish texts.
            unnamed.SettingsStore.applyLanguage("es");
        }
    }
}
