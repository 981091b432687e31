package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lanrivik.yorch.SeriesDetailsActivity;

/**
 * Keys that reach the season list (kind 0) or the episode list (kind 1) of the series screen
 * itself: up/down move its pager from the current row, right from the seasons enters the
 * episodes, left from the episodes returns to the selected season.
 */
public final class SeriesDetailsKeyListener implements View.OnKeyListener {
    private final SeriesDetailsActivity activity;
    private final int kind;

    public SeriesDetailsKeyListener(SeriesDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Pager seasons = activity.getSeasonScroll();
        Pager episodes = activity.getEpisodeScroll();
        if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            episodes.scrollTo(episodes.current);
            return true;
        }
        if (kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            seasons.scrollTo(Math.max(activity.seasonKeys.indexOf(activity.selectedSeason), 0));
            return true;
        }
        Pager pager = kind == 0 ? seasons : episodes;
        return pager.move(keyCode, pager.current, 1);
    }
}
