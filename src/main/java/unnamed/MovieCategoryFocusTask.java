/*
 * Moves keyboard focus inside a MovieCategoryActivity, using the action code fixed at
 * construction. Action 0 scrolls the movie grid to the top and focuses the first movie, but only
 * when items are displayed and the search query is blank. Action 1 focuses the first category, or
 * the category list if that row has no holder. Action 2 scrolls the grid and focuses the first
 * movie, falling back to the list itself. Any other code focuses the search field, moves the
 * cursor to the end and requests the soft keyboard. A lateinit view that is still unset throws
 * through Intrinsics.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrivik.yorch.MovieCategoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MovieCategoryFocusTask implements Runnable {
    /**
     * Chooses the branch in run(). Codes 0 to 2 have their own cases, and every other value runs
     * the search-field branch.
     */
    public final int action;
    public final MovieCategoryActivity activity;

    public MovieCategoryFocusTask(MovieCategoryActivity movieCategoryActivity, int action) {
        this.action = action;
        this.activity = movieCategoryActivity;
    }

    @Override
    public final void run() {
        ViewHolderBase viewHolderBase;
        View view;
        int i = this.action;
        MovieCategoryActivity movieCategoryActivity = this.activity;
        InputMethodManager inputMethodManager = null;
        switch (i) {
            case 0:
                // Scroll movies to the top and focus the first one when the search is empty.
                tl1 recyclerView3 = movieCategoryActivity.rvMovies;
                LinearLayoutManager linearLayoutManager = null;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvMovies");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView3.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the assignment is valid. With
                // any other layout manager, or none, the scroll is skipped but the focus step
                // below still runs.
                if (layoutManager instanceof GridLayoutManager) {
                    linearLayoutManager = (GridLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    // An offset of 0 puts item 0 flush against the top edge of the list.
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                if (!movieCategoryActivity.displayedItems.isEmpty() && StringUtils.isBlank(movieCategoryActivity.searchQuery)) {
                    tl1 recyclerView4 = movieCategoryActivity.rvMovies;
                    if (recyclerView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvMovies");
                        throw null;
                    }
                    // findViewHolderAt(0) may return null when row 0 has not been laid out yet. In
                    // that case this branch focuses nothing, unlike action 2, which falls back to
                    // the list.
                    ViewHolderBase firstHolder = recyclerView4.findViewHolderAt(0);
                    if (firstHolder != null) {
                        View view2 = firstHolder.itemView;
                        if (view2 != null) {
                            view2.requestFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                tl1 recyclerView = movieCategoryActivity.rvCategories;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCategories");
                    throw null;
                }
                viewHolderBase = recyclerView.findViewHolderAt(0);
                // If row 0 has no holder yet, focus goes to the category list itself on the next
                // path, so a focus target is still set.
                if (viewHolderBase != null && (view = viewHolderBase.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                tl1 recyclerView2 = movieCategoryActivity.rvCategories;
                if (recyclerView2 != null) {
                    recyclerView2.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCategories");
                    throw null;
                }
            // Performs the same scroll as action 0 but drops the items-and-query condition, and
            // falls back to focusing the movie list.
            case 2:
                tl1 recyclerView5 = movieCategoryActivity.rvMovies;
                if (recyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvMovies");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager2 = recyclerView5.getLayoutManager();
                if (!(layoutManager2 instanceof GridLayoutManager)) {
                    layoutManager2 = null;
                }
                // layoutManager2 was set to null above unless it was a GridLayoutManager, so this
                // cast cannot fail.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager2;
                if (gridLayoutManager != null) {
                    gridLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                tl1 recyclerView6 = movieCategoryActivity.rvMovies;
                if (recyclerView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvMovies");
                    throw null;
                }
                ViewHolderBase secondHolder = recyclerView6.findViewHolderAt(0);
                if (secondHolder != null) {
                    View view3 = secondHolder.itemView;
                    if (view3 != null) {
                        view3.requestFocus();
                        return;
                    }
                }
                // This is reached when row 0 has no holder or no item view, so the movie list
                // takes focus instead.
                tl1 recyclerView7 = movieCategoryActivity.rvMovies;
                if (recyclerView7 != null) {
                    recyclerView7.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvMovies");
                    throw null;
                }
            default:
                // The search field is read three times, and each read is null-checked, because it
                // is a lateinit property that may still be unset.
                View view4 = movieCategoryActivity.etSearch;
                if (view4 != null) {
                    view4.requestFocus();
                    AppCompatEditText appCompatEditText = movieCategoryActivity.etSearch;
                    if (appCompatEditText != null) {
                        Editable text = appCompatEditText.getText();
                        // The cursor goes after the last character. A null text counts as length
                        // 0, so the selection is then 0.
                        appCompatEditText.setSelection(text != null ? text.length() : 0);
                        // "input_method" is the input method service name. If the returned object
                        // is not an InputMethodManager, the field keeps its focus but no keyboard
                        // is requested.
                        Object systemService = movieCategoryActivity.getSystemService("input_method");
                        if (systemService instanceof InputMethodManager) {
                            inputMethodManager = (InputMethodManager) systemService;
                        }
                        if (inputMethodManager != null) {
                            AppCompatEditText appCompatEditText2 = movieCategoryActivity.etSearch;
                            if (appCompatEditText2 != null) {
                                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                                inputMethodManager.showSoftInput(appCompatEditText2, 1);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                                throw null;
                            }
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                    throw null;
                }
                // This is reached when etSearch is unset before any focus change has been made.
                Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                throw null;
        }
    }
}
