/*
 * Sends every edit of a search field to the screen that owns it. afterTextChanged reads the whole
 * text, stores it as that activity's searchQuery and only then asks the activity to filter, so the
 * stored query already matches the text when the list is rebuilt. The other two TextWatcher
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.TvPlayerActivity;

/**
 * Search fields by kind: 0 movies, 2 series, 3 the live player's channel list. Each edit becomes
 * the screen's query and the list follows it.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final Object activity;
    private final int kind;

    public SearchTextWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable becomes the empty string, so the screens never receive a null query.
        String query = editable == null ? "" : editable.toString();
        switch (kind) {
            case 0: {
                MovieCategoryActivity movies = (MovieCategoryActivity) activity;
                movies.searchQuery = query;
                movies.searchMovies(query);
                return;
            }
            case 2: {
                SeriesCategoryActivity series = (SeriesCategoryActivity) activity;
                series.searchQuery = query;
                series.searchSeries(query);
                return;
            }
            // refreshChannelList runs before updateSearchFocus, so the focus step sees the list
            // built for the new query.
            case 3: {
                TvPlayerActivity player = (TvPlayerActivity) activity;
                player.searchQuery = query;
                player.refreshChannelList();
                player.updateSearchFocus();
                return;
            }
            // The constructor does not check kind, so any other value, such as 1, fails here on
            // the first edit rather than when the watcher is created.
            default:
                throw new IllegalArgumentException("SearchTextWatcher kind " + kind);
        }
    }
}
