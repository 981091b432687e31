package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;

/**
 * Down in the search field of the movie (kind 4) or series (kind 6) grid closes the keyboard and
 * moves focus to the first result, as the search key of the keyboard does.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    private final int kind;
    private final ViewContext host;

    public SearchKeyListener(int kind, ViewContext host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (kind == 4) {
            MovieCategoryActivity movies = (MovieCategoryActivity) host;
            movies.hideKeyboard();
            movies.rvMovies.post(new MovieCategoryFocusTask(movies, 2));
        } else {
            SeriesCategoryActivity series = (SeriesCategoryActivity) host;
            series.hideKeyboard();
            series.rvSeries.post(new FocusRunnable(series, 1));
        }
        return true;
    }
}
