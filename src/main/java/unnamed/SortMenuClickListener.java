/*
 * The top bar gives each control its own instance with a kind number. The sort control builds a
 * popup from four parallel arrays and hands clicks on it to a ContentHolder for the hosting grid.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;

/**
 * The top bar of the movie and series grids: kind 0 back, kind 1 the sort menu (the chosen order
 * re-sorts the grid through ContentHolder.onMenuItemClick), kind 2 the search field (opens the keyboard).
 */
public final class SortMenuClickListener implements View.OnClickListener {
    /**
     * IDS, ORDERS, LABELS_EN and LABELS_ES are read at the same index, so an entry must be added
     * or moved in all four together; the menu loop runs over IDS.length.
     */
    private static final int[] IDS = {R.id.action_sort_recently_added, R.id.action_sort_oldest_added,
            R.id.action_sort_number_desc, R.id.action_sort_best_rated, R.id.action_sort_alphabetical_asc,
            R.id.action_sort_alphabetical_desc};
    private static final SortOrder[] ORDERS = {SortOrder.RECENTLY_ADDED, SortOrder.OLDEST_ADDED, SortOrder.NUMBER_DESC,
            SortOrder.BEST_RATED, SortOrder.ALPHABETICAL_ASC, SortOrder.ALPHABETICAL_DESC};
    private static final String[] LABELS_EN = {"Recently added", "Oldest added", "Highest number", "Best rated", "A - Z", "Z - A"};
    private static final String[] LABELS_ES = {"Agregados recientemente", "Agregados primero", "N\u00famero m\u00e1s alto",
            "Mejor valorados", "A - Z", "Z - A"};

    private final ViewContext host;
    private final int kind;

    public SortMenuClickListener(ViewContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                host.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                showSortMenu(view);
                return;
            // Kind 2, and any other value not handled above, focuses the view and asks for the
            // soft keyboard; a null input service is skipped.
            default:
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
        }
    }

    private void showSortMenu(View anchor) {
        PopupMenu popup = new PopupMenu(host, anchor);
        String[] labels = AppLocale.language.equals("en") ? LABELS_EN : LABELS_ES;
        // The host must be one of the two category activities, since anything that is not a
        // MovieCategoryActivity is cast to SeriesCategoryActivity.
        SortOrder current = host instanceof MovieCategoryActivity ? ((MovieCategoryActivity) host).sortOrder
                : ((SeriesCategoryActivity) host).sortOrder;
        for (int i = 0; i < IDS.length; i++) {
            // Each item's order is its index, so the menu keeps the arrays' order, and only the
            // item whose SortOrder equals the host's current one is checked.
            popup.getMenu().add(Menu.NONE, IDS[i], i, labels[i]).setCheckable(true).setChecked(ORDERS[i] == current);
        }
        // Kind 16 is used for the movie screen and 17 for the series screen.
        popup.setOnMenuItemClickListener(new ContentHolder(host instanceof MovieCategoryActivity ? 16 : 17, host));
        popup.show();
    }
}
