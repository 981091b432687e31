package unnamed;

import android.view.View;

import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.TvPlayerActivity;

/**
 * Focus changes by kind: 0 highlights the live player's EPG summary, 1 the live channel search
 * field (the keyboard closes when it loses focus), 4 scrolls movie details to the suggestions
 * row, 6 closes the keyboard when the series search field loses focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    private final int kind;
    private final Object target;

    public FocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public FocusListener(int kind, Object target) {
        this(target, kind);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                view.setSelected(hasFocus);
                return;
            case 1: {
                TvPlayerActivity player = (TvPlayerActivity) target;
                player.updateSearchFocus();
                if (!hasFocus) player.hideKeyboard();
                return;
            }
            case 4: {
                MovieDetailsActivity details = (MovieDetailsActivity) target;
                if (hasFocus && details.detailsScroll != null) details.detailsScroll.smoothScrollTo(0, view.getTop());
                return;
            }
            case 6:
                if (!hasFocus) ((SeriesCategoryActivity) target).hideKeyboard();
                return;
            default:
                throw new IllegalArgumentException("FocusListener kind " + kind);
        }
    }
}
