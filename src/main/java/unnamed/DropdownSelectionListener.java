/*
 * Selection listener for a ListPopup's dropdown. When a real item is selected, it makes the list's
 * selection highlight visible again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopup host;

    public DropdownSelectionListener(ListPopup host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Position -1 means nothing was picked, so the highlight is left alone; a null list view
        // is also skipped.
        if (position != -1) {
            PopupListView listView = this.host.listView;
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
