/*
 * Handles the keyboard action key for one of three screens chosen by kind: movie category search,
 * series category search or the TV player search. On a matching action it hides the keyboard, then
 * moves focus or scrolls, and returns true to mark the event handled; any other action returns
 * false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.TvPlayerActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final ViewContext host;

    public EditorActionHandler(ViewContext host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
                MovieCategoryActivity host = (MovieCategoryActivity) this.host;
                int defaultIndex = MovieCategoryActivity.DEFAULT_INDEX;
                // Because && binds tighter than ||, this means either the search action, or a
                // key-down event whose key is Enter or numpad Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                ) {
                    host.hideKeyboard();
                    View rvMovies = host.rvMovies;
                    if (rvMovies == null) {
                        // fail reports the missing view by name, and throw null raises a
                        // NullPointerException if fail returns normally.
                        ResultUtils.fail("rvMovies");
                        throw null;
                    }
                    // Posting runs the focus task later on the list's queue, after the current key
                    // handling returns.
                    rvMovies.post(new MovieCategoryFocusTask(host, 2));
                    return true;
                }
                return false;
            case 1:
                SeriesCategoryActivity host3 = (SeriesCategoryActivity) this.host;
                int defaultIndex3 = SeriesCategoryActivity.DEFAULT_INDEX;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                ) {
                    host3.hideKeyboard();
                    View rvSeries = host3.rvSeries;
                    if (rvSeries == null) {
                        ResultUtils.fail("rvSeries");
                        throw null;
                    }
                    rvSeries.post(new FocusRunnable(host3, 1));
                    return true;
                }
                return false;
            default:
                TvPlayerActivity host2 = (TvPlayerActivity) this.host;
                int zeroFlag = TvPlayerActivity.ZERO_FLAG;
                // Unlike the category branches, this one also accepts the Done action and treats
                // Enter on any event action as a match, not only key-down.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                } else {
                    host2.hideKeyboard();
                    host2.scrollToPlayingChannel();
                    return true;
                }
        }
    }
}
