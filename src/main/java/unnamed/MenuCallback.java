/*
 * Callback for a MenuBuilder that is told when an item is selected and when an item changes.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    public void onItemSelected(MenuBuilder menu, MenuItem item);

    public void onMenuChanged(MenuBuilder menu, MenuItemImpl itemImpl);
}
