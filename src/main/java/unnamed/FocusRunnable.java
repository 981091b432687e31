/*
 * Runnable that moves focus on one of two screens. On the actor page it only focuses the biography
 * button, and only when that button exists. On the series category page, action 0 scrolls the
 * series grid to the top and focuses its first item only when series are listed and the search
 * query is blank. Action 1 does the same without those conditions and falls back to the grid
 * itself. Action 2 focuses the search field, puts the caret at the end and asks for the soft
 * keyboard. Any other value focuses the first category item, or else the category list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;

// Scrolls and moves focus inside SeriesCategoryActivity; the action is chosen by its id.
public final class FocusRunnable implements Runnable {
    /**
     * Picks the branch in run(); it is never read when actorPage is set.
     */
    public final int action;
    public final SeriesCategoryActivity activity;

    /** Set instead of activity on the actor page, where every action focuses its biography button. */
    public final ActorDetailsActivity actorPage;

    public FocusRunnable(SeriesCategoryActivity seriesCategoryActivity, int i) {
        this.action = i;
        this.activity = seriesCategoryActivity;
        this.actorPage = null;
    }

    /** Actor page: 0 once the page is built, 1 after it returned to its top. */
    public FocusRunnable(ActorDetailsActivity actorPage, int i) {
        this.action = i;
        this.activity = null;
        this.actorPage = actorPage;
    }

    @Override
    public final void run() {
        // The actor page is checked before the switch, so the action value plays no part there.
        if (actorPage != null) {
            TextView button = actorPage.biographyButton;
            if (button != null) {
                button.requestFocus();
            }
            return;
        }
        switch (this.action) {
            case 0:
                ChannelListView channelListView = this.activity.rvSeries;
                if (channelListView == null) {
                    // If throwUninitializedProperty ever returns, the throw null that follows
                    // still ends this branch with a NullPointerException.
                    RuntimeChecks.throwUninitializedProperty("rvSeries");
                    throw null;
                }
                // Scrolling is skipped when the grid has no layout manager or one that is not a
                // GridLayoutManager.
                GridLayoutManager gridLayoutManager = channelListView.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) channelListView.getLayoutManager() : null;
                if (gridLayoutManager != null) {
                    // Position 0 with offset 0 puts the first row flush against the top edge.
                    gridLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                SeriesCategoryActivity seriesCategoryActivity = this.activity;
                // The first item takes focus only when there are series to show and no search
                // text; otherwise this action only scrolls.
                if (!seriesCategoryActivity.displayedSeries.isEmpty() && StringUtils.isBlank(seriesCategoryActivity.searchQuery)) {
                    ChannelListView channelListView2 = this.activity.rvSeries;
                    if (channelListView2 == null) {
                        RuntimeChecks.throwUninitializedProperty("rvSeries");
                        throw null;
                    }
                    // When position 0 has no view holder, the action ends without moving focus.
                    ViewHolderBase holder = channelListView2.findHolderAt(0);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Unlike action 0, this branch ignores the list contents and the search text, and
                // it has a fallback target.
                ChannelListView channelListView3 = this.activity.rvSeries;
                if (channelListView3 == null) {
                    RuntimeChecks.throwUninitializedProperty("rvSeries");
                    throw null;
                }
                GridLayoutManager gridLayoutManager2 = channelListView3.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) channelListView3.getLayoutManager() : null;
                if (gridLayoutManager2 != null) {
                    gridLayoutManager2.scrollToPositionWithOffset(0, 0);
                }
                ChannelListView channelListView4 = this.activity.rvSeries;
                if (channelListView4 == null) {
                    RuntimeChecks.throwUninitializedProperty("rvSeries");
                    throw null;
                }
                ViewHolderBase holder2 = channelListView4.findHolderAt(0);
                if (holder2 != null) {
                    View view2 = holder2.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                        return;
                    }
                }
                // Fallback when position 0 has no holder: the grid view itself takes focus.
                ChannelListView channelListView5 = this.activity.rvSeries;
                if (channelListView5 != null) {
                    channelListView5.requestFocus();
                    return;
                } else {
                    RuntimeChecks.throwUninitializedProperty("rvSeries");
                    throw null;
                }
            case 2:
                AppCompatEditText appCompatEditText = this.activity.etSearch;
                if (appCompatEditText == null) {
                    RuntimeChecks.throwUninitializedProperty("etSearch");
                    throw null;
                }
                appCompatEditText.requestFocus();
                SeriesCategoryActivity seriesCategoryActivity2 = this.activity;
                AppCompatEditText appCompatEditText2 = seriesCategoryActivity2.etSearch;
                if (appCompatEditText2 == null) {
                    RuntimeChecks.throwUninitializedProperty("etSearch");
                    throw null;
                }
                CharSequence text = appCompatEditText2.getText();
                // Puts the caret after the last character, or at 0 when getText() returns null.
                appCompatEditText2.setSelection(text != null ? text.length() : 0);
                Object systemService = seriesCategoryActivity2.getSystemService("input_method");
                // The keyboard request is skipped when the service is missing or not an
                // InputMethodManager.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    AppCompatEditText appCompatEditText3 = seriesCategoryActivity2.etSearch;
                    if (appCompatEditText3 != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(appCompatEditText3, 1);
                        return;
                    } else {
                        RuntimeChecks.throwUninitializedProperty("etSearch");
                        throw null;
                    }
                }
                return;
            default:
                // Every action value other than 0, 1 and 2, negatives included, lands here and
                // works on the category list, not the series grid.
                ChannelListView channelListView6 = this.activity.rvCategories;
                if (channelListView6 == null) {
                    RuntimeChecks.throwUninitializedProperty("rvCategories");
                    throw null;
                }
                ViewHolderBase holder3 = channelListView6.findHolderAt(0);
                if (holder3 != null) {
                    View view3 = holder3.itemView;
                    if (view3 != null) {
                        view3.requestFocus();
                        return;
                    }
                }
                // Fallback when the first category has no holder: the category list takes focus.
                ChannelListView channelListView7 = this.activity.rvCategories;
                if (channelListView7 != null) {
                    channelListView7.requestFocus();
                    return;
                } else {
                    RuntimeChecks.throwUninitializedProperty("rvCategories");
                    throw null;
                }
        }
    }
}
