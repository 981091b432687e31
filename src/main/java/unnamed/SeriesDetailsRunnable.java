/*
 * Performs one deferred scroll or focus action on a SeriesDetailsActivity, chosen by kind. Kinds 2
 * and 4 scroll the season and episode lists to the selected season and the current episode. Kind 3
 * scrolls the details view to the suggestions title, and kinds 0 and 1 move focus to the
 * continue-watching or full-screen button. Any other value scrolls the episode list back to the
 * start. Each view field that is still null ends in Checks.throwUninitialized with that field's
 * name.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.Iterator;
import java.util.List;

public final class SeriesDetailsRunnable
implements Runnable {
    public final int kind;
    public final SeriesDetailsActivity activity;

    public SeriesDetailsRunnable(SeriesDetailsActivity seriesDetailsActivity, int kind) {
        this.kind = kind;
        this.activity = seriesDetailsActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Fallback position used when a lookup finds no match.
        int defaultPosition = 0;
        SeriesDetailsActivity seriesDetailsActivity = this.activity;
        switch (kind) {
            default: {
                seriesDetailsActivity.getEpisodeScroll().scrollToPosition(0);
                return;
            }
            case 4: {
                Pager pager = seriesDetailsActivity.getEpisodeScroll();
                List list = (List)seriesDetailsActivity.episodesBySeason.get(seriesDetailsActivity.selectedSeason);
                // A season with no entry in episodesBySeason is searched as an empty list.
                Iterator iterator = (list == null ? EmptyItemList.INSTANCE : list).iterator();
                int position = 0;
                // Counts items until one has the activity's episodeId; running off the end sets
                // -1, so a missing episode scrolls to position 0.
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (Checks.areEqual(((EpisodeItem)iterator.next()).getEpisodeId(), seriesDetailsActivity.episodeId)) {
                        break;
                    }
                    position++;
                }
                pager.scrollToPosition(position >= 0 ? position : defaultPosition);
                return;
            }
            case 3: {
                // Aims 12 dp above the suggestions title and clamps negative results to 0. For
                // example, a title top of 100 px on a screen where 12 dp is 36 px scrolls to 64,
                // and a top smaller than the offset gives 0.
                int top = seriesDetailsActivity.findViewById(R.id.tv_suggest_title).getTop() - seriesDetailsActivity.dpToPx(12);
                top = top < 0 ? 0 : top;
                NestedScrollView nestedScrollView = seriesDetailsActivity.detailsScroll;
                if (nestedScrollView != null) {
                    nestedScrollView.scrollTo(0, top);
                    return;
                }
                Checks.throwUninitialized("detailsScroll");
                throw null;
            }
            case 2: {
                Pager pager = seriesDetailsActivity.getSeasonScroll();
                // Uses the index of the selected season among seasonKeys, or position 0 when that
                // key is absent.
                int position = ListUtils.indexOf(seriesDetailsActivity.seasonKeys, seriesDetailsActivity.selectedSeason);
                if (position < 0) {
                    position = defaultPosition;
                }
                pager.scrollToPosition(position);
                return;
            }
            case 1: {
                View container = seriesDetailsActivity.continueWatchingContainer;
                if (container == null) {
                    Checks.throwUninitialized("continueWatchingContainer");
                    throw null;
                }
                // Nothing happens while the continue-watching container is not shown.
                if (!container.isShown()) return;
                if (seriesDetailsActivity.getCurrentFocus() != null) {
                    View currentFocus = seriesDetailsActivity.getCurrentFocus();
                    TextView fullScreenButton = seriesDetailsActivity.btnFullScreen;
                    if (fullScreenButton == null) {
                        Checks.throwUninitialized("btnFullScreen");
                        throw null;
                    }
                    // Only move focus when nothing else than the full screen button has it
                    if (currentFocus != fullScreenButton) {
                        return;
                    }
                }
                View view = seriesDetailsActivity.btnContinueWatching;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                Checks.throwUninitialized("btnContinueWatching");
                throw null;
            }
            case 0: {
                View container = seriesDetailsActivity.continueWatchingContainer;
                if (container == null) {
                    Checks.throwUninitialized("continueWatchingContainer");
                    throw null;
                }
                View view;
                // Focus goes to the continue-watching button when its container is shown, and to
                // the full-screen button otherwise.
                if (container.isShown()) {
                    view = seriesDetailsActivity.btnContinueWatching;
                    if (view == null) {
                        Checks.throwUninitialized("btnContinueWatching");
                        throw null;
                    }
                } else {
                    view = seriesDetailsActivity.btnFullScreen;
                    if (view == null) {
                        Checks.throwUninitialized("btnFullScreen");
                        throw null;
                    }
                }
                view.requestFocus();
                return;
            }
        }
    }
}
