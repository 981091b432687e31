/*
 * Handles the cinema browse view's button clicks by kind: kind 0 opens the category menu, and any
 * other kind shows a single-choice sort dialog for the open category page. The dialog's labels,
 * its checked row and the list handed to DialogClickListener2 all come from the same
 * SortOrder.values() order, so a picked row index maps back to the same SortOrder.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

/** Clicks of the cinema browse view's buttons: kind 0 the category menu handle, kind 1 the sort button. */
public final class ViewClickListener implements View.OnClickListener {
    private final CinemaBrowseView browse;
    private final int kind;

    public ViewClickListener(CinemaBrowseView browse, int kind) {
        this.browse = browse;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            browse.openCategories();
            return;
        }
        // The sort choice applies to the open category page; DialogClickListener2 saves it and
        // reloads the grid.
        Category category = browse.getPageState();
        // With no open category page there is nothing to sort, so no dialog is shown.
        if (category == null) {
            return;
        }
        List<SortOrder> orders = Arrays.asList(SortOrder.values());
        String[] labels = new String[orders.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sortLabel(orders.get(i));
        }
        // indexOf returns -1 when the current sort order is not in the list, and then no row is
        // checked; if it is the third constant, row 2 is checked.
        new AlertDialog.Builder(browse.getHostContext())
                .setTitle(Localizer.localize("Ordenar", "Sort"))
                .setSingleChoiceItems(labels, orders.indexOf(browse.getSortOrder()), new DialogClickListener2(browse, orders, category, 0))
                .show();
    }

    /**
     * Turns a SortOrder into its dialog label: the two alphabetical orders use fixed text, and the
     * others pass a Spanish and an English label to Localizer.localize.
     */
    public static String sortLabel(SortOrder order) {
        switch (order) {
            case OLDEST_ADDED:
                return Localizer.localize("Agregados primero", "Oldest added");
            case NUMBER_DESC:
                return Localizer.localize("Número (mayor primero)", "Number (highest first)");
            case BEST_RATED:
                return Localizer.localize("Mejor valorados", "Best rated");
            case ALPHABETICAL_ASC:
                return "A - Z";
            case ALPHABETICAL_DESC:
                return "Z - A";
            // Any constant without its own case gets the "Recently added" label.
            default:
                return Localizer.localize("Agregados recientemente", "Recently added");
        }
    }
}
