/*
 * Robolectric tests for the movie and series category browsers and the home's movie section. Each
 * logs in first, then clicks category rows, types searches or picks sort orders, and checks which
 * titles the grid lists, in order, and what a clicked cell starts. The helpers open and page share
 * one pattern: call LoggedIn.pump in a bounded loop until the grid shows the expected titles, then
 * assert, so a mismatch reports what was last shown. A search text or sort order stays on the
 * activity, so later open calls with "-" only re-read the grid under the current filter and order.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    /**
     * Application context used to build the browsers' intents and to read the stored sort
     * preference.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so the catalogue is loaded; the returned intent must point at
     * MainActivity, the screen a successful login leads to.
     */
    @Before
    public void logIn() throws Exception {
        assertEquals(MainActivity.class.getName(), LoggedIn.as("demo", "demo1234").getComponent().getClassName());
    }

    /** Clicks the row whose text starts with label, then waits for the grid to show its items' titles. */
    private static List<View> open(RecyclerView categories, String label, RecyclerView grid, String... titles) throws Exception {
        // Clicks every row whose text starts with label, not just the first; a label that starts
        // no row clicks nothing.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i)).getText().toString().startsWith(label)) {
                categories.getChildAt(i).performClick();
            }
        }
        List<String> shown = new ArrayList<>();
        List<View> cells = new ArrayList<>();
        // At most 50 pumps, stopping once shown equals titles exactly, order included; each round
        // rebuilds both lists from the grid's current children, so the returned cells match the
        // titles checked.
        for (int i = 0; i < 50 && !shown.equals(Arrays.asList(titles)); i++) {
            LoggedIn.pump();
            shown.clear();
            cells.clear();
            for (int c = 0; c < grid.getChildCount(); c++) {
                cells.add(grid.getChildAt(c));
                // The title is read from each cell's kids_movie_title view, for the series grid
                // too.
                shown.add(((TextView) grid.getChildAt(c).findViewById(R.id.kids_movie_title)).getText().toString());
            }
        }
        // Asserting after the loop makes a timeout fail with the last titles seen.
        assertEquals(Arrays.asList(titles), shown);
        return cells;
    }

    @Test
    public void theMovieBrowserShowsACategorysMoviesAndOpensTheirDetails() throws Exception {
        // As the home screen's movies button (MainActivityClickListener action 10) starts it.
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        // Drama lists its two movies with the newer one first; that first cell is the one clicked.
        List<View> cells = open(movies.rvCategories, "Drama", movies.rvMovies, "The Copper Lighthouse (2021)", "Northbound Freight (2019)");
        cells.get(0).performClick();
        Intent details = shadowOf(movies).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent must carry the stream id, name and container, the movie's own
        // category (10) rather than the browser's 0, and the icon URL on the provider server.
        assertEquals(2001, details.getIntExtra("STREAM_ID", 0));
        assertEquals("The Copper Lighthouse (2021)", details.getStringExtra("MOVIE_NAME"));
        assertEquals("mp4", details.getStringExtra("CONTAINER"));
        assertEquals("10", details.getStringExtra("CATEGORY_ID"));
        assertEquals(unnamed.StubServers.url("provider") + "/images/movie-2001.png", details.getStringExtra("STREAM_ICON"));
    }

    /** Picks an order in the grid's sort menu (its top bar's sort button). */
    private static void sortBy(android.app.Activity browser, int sortButton, int order) {
        browser.findViewById(sortButton).performClick();
        // The latest shown popup's listener is called directly with the order's menu item, which
        // stands for a pick inside the popup.
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(order));
    }

    @Test
    public void theSortMenuReordersTheMovieAndSeriesGrids() throws Exception {
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        // Recently added lists the newest titles of the whole catalogue, the adult category's too.
        open(movies.rvCategories, "Rec", movies.rvMovies, "Paper Planes Over Lisbon (2026)", "Uncle Bartholomew's Garden (2022)",
                "The Copper Lighthouse (2021)", "Velvet Hours (2020)", "Northbound Freight (2019)", "Owl Island (2018)");
        // Each sort reorders the list currently shown, here the recently added one, so every
        // expected list below holds the same six titles.
        sortBy(movies, R.id.btn_sort_movies, R.id.action_sort_best_rated);
        // "-" starts no category row: open only waits for the grid.
        open(movies.rvCategories, "-", movies.rvMovies, "Paper Planes Over Lisbon (2026)", "The Copper Lighthouse (2021)",
                "Northbound Freight (2019)", "Owl Island (2018)", "Uncle Bartholomew's Garden (2022)", "Velvet Hours (2020)");
        sortBy(movies, R.id.btn_sort_movies, R.id.action_sort_alphabetical_asc);
        open(movies.rvCategories, "-", movies.rvMovies, "Northbound Freight (2019)", "Owl Island (2018)", "Paper Planes Over Lisbon (2026)",
                "The Copper Lighthouse (2021)", "Uncle Bartholomew's Garden (2022)", "Velvet Hours (2020)");
        // The expected order under number descending differs from both the recently added and the
        // A - Z orders.
        sortBy(movies, R.id.btn_sort_movies, R.id.action_sort_number_desc);
        open(movies.rvCategories, "-", movies.rvMovies, "Owl Island (2018)", "Velvet Hours (2020)", "Paper Planes Over Lisbon (2026)",
                "Uncle Bartholomew's Garden (2022)", "Northbound Freight (2019)", "The Copper Lighthouse (2021)");
        // Oldest added must be the exact reverse of the recently added order: Owl Island (2018)
        // first, Paper Planes Over Lisbon (2026) last.
        sortBy(movies, R.id.btn_sort_movies, R.id.action_sort_oldest_added);
        open(movies.rvCategories, "-", movies.rvMovies, "Owl Island (2018)", "Northbound Freight (2019)", "Velvet Hours (2020)",
                "The Copper Lighthouse (2021)", "Uncle Bartholomew's Garden (2022)", "Paper Planes Over Lisbon (2026)");

        SeriesCategoryActivity series = Robolectric.buildActivity(SeriesCategoryActivity.class, new Intent(app, SeriesCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        series.etSearch.setText("a"); // the provider's series categories hold one each: a search lists both
        open(series.rvCategories, "-", series.rvSeries, "Corazón de Arena", "Salt and Stone");
        sortBy(series, R.id.btn_sort_series, R.id.action_sort_best_rated);
        // Best rated swaps the two series found by the search.
        open(series.rvCategories, "-", series.rvSeries, "Salt and Stone", "Corazón de Arena");
    }

    /** The titles a category page of the home's movie section shows, once it shows expected. */
    private static String page(MainActivity main, String expected) throws Exception {
        // Collects every TextView in the drawer whose text contains "(20" and joins their texts,
        // each followed by ';'. After 50 pumps it returns whatever was shown, so the caller's
        // assertEquals shows the difference.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 50 && !shown.toString().equals(expected); i++) {
            LoggedIn.pump();
            shown.setLength(0);
            java.util.ArrayList<View> cells = new java.util.ArrayList<>();
            // findViewsWithText with FIND_VIEWS_WITH_TEXT matches a substring of the text,
            // case-insensitively, and appends matches in view-tree order.
            main.cinemaBrowseView.drawerView.findViewsWithText(cells, "(20", View.FIND_VIEWS_WITH_TEXT);
            for (View cell : cells) shown.append(((TextView) cell).getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void theHomeMovieSectionsSortDialogStoresTheOrderAndReordersTheCategoryPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoggedIn.as("demo", "demo1234")).setup().get();
        // The movies tab and then the category handle open the category menu.
        main.findViewById(R.id.tab_movies).performClick();
        main.findViewById(R.id.cinema_category_handle).performClick();
        RecyclerView menu = main.findViewById(R.id.cinema_category_menu);
        // Waits up to 30 pumps for at least three menu rows; the next loop clicks each row whose
        // first child reads exactly "Drama".
        for (int i = 0; i < 30 && menu.getChildCount() < 3; i++) LoggedIn.pump();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) ((android.view.ViewGroup) menu.getChildAt(i)).getChildAt(0)).getText().toString().equals("Drama")) menu.getChildAt(i).performClick();
        }
        String recent = "The Copper Lighthouse (2021);Northbound Freight (2019);";
        // Before any sort the page shows Drama's two titles in the same order the browser grid
        // showed them.
        assertEquals(recent, page(main, recent));
        main.findViewById(R.id.cinema_category_sort).performClick();
        android.widget.ListView orders = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Position 4 of the dialog's list is A - Z; performItemClick with a null view still calls
        // the list's item listener with that position.
        orders.performItemClick(null, 4, 4); // A - Z
        // The choice must be stored under category_sort in the CATALOG_DISPLAY preferences (mode
        // 0, MODE_PRIVATE) before the page is read again.
        assertEquals("ALPHABETICAL_ASC", app.getSharedPreferences("CATALOG_DISPLAY", 0).getString("category_sort", null));
        String az = "Northbound Freight (2019);The Copper Lighthouse (2021);";
        // A - Z swaps the two Drama titles.
        assertEquals(az, page(main, az));
    }

    @Test
    public void theSeriesBrowserShowsACategorysSeriesAndOpensTheirDetails() throws Exception {
        // As the home screen's series button (MainActivityClickListener action 4) starts it.
        SeriesCategoryActivity series = Robolectric.buildActivity(SeriesCategoryActivity.class, new Intent(app, SeriesCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        // Telenovelas holds one series; its details intent must carry the series id, name, its own
        // category (21) and the cover URL on the provider server.
        List<View> cells = open(series.rvCategories, "Telenovelas", series.rvSeries, "Corazón de Arena");
        cells.get(0).performClick();
        Intent details = shadowOf(series).getNextStartedActivity();
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3002, details.getIntExtra("SERIES_ID", 0));
        assertEquals("Corazón de Arena", details.getStringExtra("SERIES_NAME"));
        assertEquals("21", details.getStringExtra("CATEGORY_ID"));
        assertEquals(unnamed.StubServers.url("provider") + "/images/series-3002.png", details.getStringExtra("SERIES_COVER"));
    }

    @Test
    public void clearingTheSearchAfterPickingAnotherMovieCategoryShowsThatCategorysMovies() throws Exception {
        MovieCategoryActivity movies = Robolectric.buildActivity(MovieCategoryActivity.class, new Intent(app, MovieCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        // Picks Drama, then filters by "a": the search results span all categories, not just
        // Drama.
        open(movies.rvCategories, "Drama", movies.rvMovies, "The Copper Lighthouse (2021)", "Northbound Freight (2019)");
        movies.etSearch.setText("a");
        open(movies.rvCategories, "-", movies.rvMovies, "Paper Planes Over Lisbon (2026)", "Uncle Bartholomew's Garden (2022)", "Owl Island (2018)");
        // With the search still set, picking Comedy leaves the grid unchanged.
        open(movies.rvCategories, "Comedy", movies.rvMovies, "Paper Planes Over Lisbon (2026)", "Uncle Bartholomew's Garden (2022)", "Owl Island (2018)");
        movies.etSearch.setText("");
        // Once the search is cleared the grid shows the category picked last, Comedy, which holds
        // this one title, not Drama's movies.
        open(movies.rvCategories, "-", movies.rvMovies, "Uncle Bartholomew's Garden (2022)");
    }

    @Test
    public void clearingTheSearchAfterPickingAnotherSeriesCategoryShowsThatCategorysSeries() throws Exception {
        SeriesCategoryActivity series = Robolectric.buildActivity(SeriesCategoryActivity.class, new Intent(app, SeriesCategoryActivity.class)
                .putExtra("CATEGORY_ID", "0").putExtra("CATEGORY_NAME", "Categorias")).setup().get();
        open(series.rvCategories, "Drama", series.rvSeries, "Salt and Stone", "Winter Crossing (2015)");
        series.etSearch.setText("a");
        open(series.rvCategories, "-", series.rvSeries, "Corazón de Arena", "Salt and Stone");
        // The same as for movies: picking Telenovelas during the search leaves both matches shown.
        open(series.rvCategories, "Telenovelas", series.rvSeries, "Corazón de Arena", "Salt and Stone");
        series.etSearch.setText("");
        // Cleared, the grid shows only Telenovelas, the category picked during the search.
        open(series.rvCategories, "-", series.rvSeries, "Corazón de Arena");
    }
}
